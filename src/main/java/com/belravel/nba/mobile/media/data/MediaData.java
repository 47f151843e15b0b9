package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** {@code <Media><MediaGroup .../>..</Media>}; iterates its groups in feed order. */
public class MediaData extends ArrayList<MediaGroup> {
	public MediaData(Node node) {
		for (Node child : node.getChildrenWithName("MediaGroup")) {
			add(new MediaGroup(child));
		}
	}
}
