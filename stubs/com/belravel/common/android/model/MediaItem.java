// Stand-in for the maker's common library: a media entry of a feed, <MediaItem id= title= imageUrl= mediaUrl= live_now= type=/>.
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class MediaItem implements Serializable {
	public enum Type { VIDEO, ARTICLE, AUDIO }

	public String id, title, imageUrl, mediaUrl;
	public boolean live_now;
	public Type type = Type.ARTICLE;

	public MediaItem(Node node) {
		id = node.getAttribute("id");
		title = node.getAttribute("title");
		imageUrl = node.getAttribute("imageUrl");
		mediaUrl = node.getAttribute("mediaUrl");
		live_now = node.getBooleanAttribute("live_now", false);
		for (Type t : Type.values()) {
			if (t.name().equalsIgnoreCase(node.getAttribute("type"))) type = t;
		}
	}
}
