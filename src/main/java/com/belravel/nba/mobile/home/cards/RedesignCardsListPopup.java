package com.belravel.nba.mobile.home.cards;

/** The cards edit popup; only handed to the holder factory. */
public class RedesignCardsListPopup {
}
