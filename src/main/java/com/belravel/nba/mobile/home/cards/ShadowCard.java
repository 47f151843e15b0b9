package com.belravel.nba.mobile.home.cards;

/** What a card holder needs from a card: its type, preset and style. */
public interface ShadowCard {
	Card.CardType getCardType();

	String getResolvedPreset();

	Style getStyle();
}
