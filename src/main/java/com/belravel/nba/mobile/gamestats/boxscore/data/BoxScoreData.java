/*
 * Parses a Boxscore element into game fields, a box state, and home and away team records read
 * from their named children.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

/**
 * {@code <Boxscore gameId= box_state= date_time_formatted_dow= time_formatted= game_state=>
 * <homeTeam triCode= record= score=/><awayTeam .../></Boxscore>}
 */
public class BoxScoreData {
	public enum BoxState { PREVIEW, CURRENT, FINAL }

	public static class Team {
		public String triCode, record, score;

		Team(Node node) {
			triCode = node.getAttribute("triCode");
			record = node.getAttribute("record");
			score = node.getAttribute("score");
		}
	}

	public String gameId, date_time_formatted_dow, time_formatted, game_state;
	public BoxState box_state;
	public Team homeTeam, awayTeam;

	public BoxScoreData(Node node) {
		gameId = node.getAttribute("gameId");
		// An absent box_state becomes PREVIEW; any other value must match a constant exactly,
		// since valueOf is case-sensitive and throws IllegalArgumentException otherwise.
		box_state = BoxState.valueOf(node.getAttribute("box_state", "PREVIEW"));
		date_time_formatted_dow = node.getAttribute("date_time_formatted_dow");
		time_formatted = node.getAttribute("time_formatted");
		game_state = node.getAttribute("game_state");
		// Both team children are required, because each Team reads its attributes straight from
		// the node.
		homeTeam = new Team(node.getChildWithName("homeTeam"));
		awayTeam = new Team(node.getChildWithName("awayTeam"));
	}
}
