/*
 * Parses one Leader element into player fields plus its Stat children, each an abbreviation and
 * short value kept in feed order.
 */
package com.belravel.nba.mobile.gamestats.leaders;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** {@code <Leader id= name= position= height= weight= imageUrl=><Stat statAbbreviation= statValueShort=/>..</Leader>} */
public class Leader {
	public static class Stat {
		public String statAbbreviation, statValueShort;

		Stat(Node node) {
			statAbbreviation = node.getAttribute("statAbbreviation");
			statValueShort = node.getAttribute("statValueShort");
		}
	}

	public String id, name, position, height, weight, imageUrl;
	public List<Stat> stats = new ArrayList<>();

	public Leader(Node node) {
		id = node.getAttribute("id");
		name = node.getAttribute("name");
		position = node.getAttribute("position");
		// When absent, height and weight become empty strings, while the other fields take
		// whatever getAttribute gives without a default.
		height = node.getAttribute("height", "");
		weight = node.getAttribute("weight", "");
		imageUrl = node.getAttribute("imageUrl");
		for (Node child : node.getChildrenWithName("Stat")) {
			stats.add(new Stat(child));
		}
	}
}
