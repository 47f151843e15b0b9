/*
 * Holds one draft pick as the raw attribute strings of a Pick element.
 */
package com.belravel.nba.mobile.draft.results.data;

import com.belravel.common.android.xml.Node;

/** {@code <Pick id= title= college= position= round= pick_in_round= imageURL=/>} */
public class Pick {
	/**
	 * All values stay unparsed text, round and pick_in_round included, so any numeric use must
	 * parse them first.
	 */
	public String id, title, college, position, round, pick_in_round, imageURL;

	public Pick(Node node) {
		id = node.getAttribute("id");
		title = node.getAttribute("title");
		college = node.getAttribute("college");
		position = node.getAttribute("position");
		round = node.getAttribute("round");
		pick_in_round = node.getAttribute("pick_in_round");
		imageURL = node.getAttribute("imageURL");
	}
}
