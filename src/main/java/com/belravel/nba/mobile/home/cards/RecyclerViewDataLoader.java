package com.belravel.nba.mobile.home.cards;

/** Loads the data of a card that has none yet; the result goes to the adapter's updateDataForCardAtIndex. */
public interface RecyclerViewDataLoader {
	void loadDataFor(Card card, int position);
}
