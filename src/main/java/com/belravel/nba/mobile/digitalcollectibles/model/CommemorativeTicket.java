package com.belravel.nba.mobile.digitalcollectibles.model;

/** A collectible ticket; only named as the value type of the adapter's ticket cache. */
public class CommemorativeTicket {
}
