package com.belravel.nba.mobile.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** {@code <Draft><Pick .../>..</Draft>}, the picks in feed order. */
public class HomeDraftData extends ArrayList<Pick> {
	public HomeDraftData(Node node) {
		for (Node child : node.getChildrenWithName("Pick")) {
			add(new Pick(child));
		}
	}
}
