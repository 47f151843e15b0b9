/*
 * Builds the standings card by passing the card's Style to the shared standings builder; the Card
 * is not otherwise used.
 */
package com.belravel.nba.mobile.home.cards;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.nba.mobile.statistics.team.data.TeamData;

public class NBAStandingsCardCreator {

	/** The standings card in the card's style. */
	public static View getStandingsCard(ViewGroup frame, TeamData teamData, Activity activity, String major, String analyticsId, Card card) {
		return NFLStandingsCardCreator.getStandingsCard(frame, teamData, activity, major, analyticsId, card.getStyle());
	}
}
