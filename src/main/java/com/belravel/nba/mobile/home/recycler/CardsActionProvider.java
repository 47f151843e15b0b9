package com.belravel.nba.mobile.home.recycler;

/** Handed through the adapter to CardsViewHolderFactory; no holder asks it for anything yet. */
public interface CardsActionProvider {
}
