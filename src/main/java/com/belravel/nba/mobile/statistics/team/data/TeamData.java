/*
 * Parses a standings node into one Team per Team child, in document order, with every field kept
 * as its raw attribute string.
 */
package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** {@code <TeamData><Team name= triCode= wins= losses=/>..</TeamData>} */
public class TeamData {
	public static class Team {
		public String name, triCode, wins, losses;

		Team(Node node) {
			name = node.getAttribute("name");
			triCode = node.getAttribute("triCode");
			wins = node.getAttribute("wins");
			losses = node.getAttribute("losses");
		}
	}

	/**
	 * Empty, not null, when the node has no Team children.
	 */
	public List<Team> teams = new ArrayList<>();

	public TeamData(Node node) {
		for (Node child : node.getChildrenWithName("Team")) {
			teams.add(new Team(child));
		}
	}
}
