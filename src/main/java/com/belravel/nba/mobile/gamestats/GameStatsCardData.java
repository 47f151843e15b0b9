/*
 * Parses a GameStats element into the game id, a box score read from its Boxscore child, and the
 * Stat rows in feed order.
 */
package com.belravel.nba.mobile.gamestats;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.util.ArrayList;
import java.util.List;

/** {@code <GameStats gameId=".."><Boxscore .../><Stat name= home= away=/>..</GameStats>} */
public class GameStatsCardData {
	public static class Stat {
		public String name, home, away;

		Stat(Node node) {
			name = node.getAttribute("name");
			home = node.getAttribute("home");
			away = node.getAttribute("away");
		}
	}

	public String gameId;
	public BoxScoreData boxScore;
	public List<Stat> stats = new ArrayList<>();

	public GameStatsCardData(Node node) {
		gameId = node.getAttribute("gameId");
		// The Boxscore child is required: its node goes straight into BoxScoreData, which reads
		// attributes from it without a null check.
		boxScore = new BoxScoreData(node.getChildWithName("Boxscore"));
		for (Node child : node.getChildrenWithName("Stat")) {
			stats.add(new Stat(child));
		}
	}
}
