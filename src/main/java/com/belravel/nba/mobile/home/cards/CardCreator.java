package com.belravel.nba.mobile.home.cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobileapp.R;

public class CardCreator {

	/** A card of the game's stats: the tri codes, the scores (with the game state), then a row per stat. */
	public static ViewGroup getGameFlowCard(ViewGroup parent, GameStatsCardData data, Activity activity, String major) {
		AnalyticsReportingSubCardView card = (AnalyticsReportingSubCardView) LayoutInflater.from(activity).inflate(R.layout.cardsui_rows_card, parent, false);
		card.major = major;
		card.minor = data.gameId;
		ViewGroup rows = card.findViewById(R.id.cardsui_rows);
		BoxScoreData box = data.boxScore;
		addRow(rows, box.awayTeam.triCode, "", box.homeTeam.triCode);
		addRow(rows, box.awayTeam.score, box.game_state, box.homeTeam.score);
		for (GameStatsCardData.Stat stat : data.stats) {
			addRow(rows, stat.away, stat.name, stat.home);
		}
		return card;
	}

	/** Adds a row of three texts: left (away), middle (label), right (home). */
	public static void addRow(ViewGroup rows, String left, String middle, String right) {
		View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.cardsui_row, rows, false);
		((TextView) row.findViewById(R.id.cardsui_row_left)).setText(left);
		((TextView) row.findViewById(R.id.cardsui_row_middle)).setText(middle);
		((TextView) row.findViewById(R.id.cardsui_row_right)).setText(right);
		rows.addView(row);
	}
}
