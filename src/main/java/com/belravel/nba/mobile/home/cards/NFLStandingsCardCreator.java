/*
 * Inflates a rows card, tags it with the analytics major and typeMinor, rounds its corners from
 * the style, and adds one row per team through CardCreator.addRow.
 */
package com.belravel.nba.mobile.home.cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobileapp.R;

public class NFLStandingsCardCreator {

	/** A standings card, a row per team (name, wins-losses); no rows while teamData is null. */
	public static View getStandingsCard(ViewGroup frame, TeamData teamData, Activity activity, String major, String analyticsId, Style style) {
		AnalyticsReportingSubCardView card = (AnalyticsReportingSubCardView) LayoutInflater.from(activity).inflate(R.layout.cardsui_rows_card, frame, false);
		card.major = major;
		card.typeMinor = analyticsId;
		// The radius is stored in dp, so it is converted to pixels: MEDIUM's 8 dp is 24 px at
		// density 3.0.
		card.setRadius(UiUtils.dpToPixels(style.getCardCornerRadius().getRadiusInDp()));
		if (teamData != null) {
			ViewGroup rows = card.findViewById(R.id.cardsui_rows);
			for (TeamData.Team team : teamData.teams) {
				// The record reads wins then losses, so 50 and 32 give "50-32", with the name on
				// the left and an empty middle.
				CardCreator.addRow(rows, team.name, "", team.wins + "-" + team.losses);
			}
		}
		return card;
	}
}
