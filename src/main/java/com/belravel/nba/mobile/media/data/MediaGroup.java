package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** {@code <MediaGroup title=".."><MediaItem .../>..</MediaGroup>}; iterates its items in feed order. */
public class MediaGroup extends ArrayList<MediaItem> {
	public String title;

	public MediaGroup(Node node) {
		title = node.getAttribute("title");
		for (Node child : node.getChildrenWithName("MediaItem")) {
			add(new MediaItem(child));
		}
	}
}
