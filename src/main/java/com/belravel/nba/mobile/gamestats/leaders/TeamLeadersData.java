/*
 * Collects each Leader child of a TeamLeaders element into leaders, in feed order.
 */
package com.belravel.nba.mobile.gamestats.leaders;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** {@code <TeamLeaders><Leader .../>..</TeamLeaders>} */
public class TeamLeadersData {
	public List<Leader> leaders = new ArrayList<>();

	public TeamLeadersData(Node node) {
		for (Node child : node.getChildrenWithName("Leader")) {
			leaders.add(new Leader(child));
		}
	}
}
