// Stand-in for the maker's common library: a link that may be in the app's own "yc://" scheme.
package com.belravel.common.android.util;

public class YCUrl {
	private final String url;

	public YCUrl(String url) {
		this.url = url;
	}

	public boolean isYCLink() {
		return url != null && url.regionMatches(true, 0, "yc://", 0, 5);
	}

	public String getUrl() {
		return url;
	}
}
