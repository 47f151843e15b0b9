/*
 * Maps a link string to an Intent and starts it. intentFor picks the target activity from the
 * scheme and the host, and resolveUrl adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, because starting an activity from such a context needs that flag. Both two-argument
 * overloads end in the three-argument form with PUSH.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.Locale;

/**
 * Opens the screen a link names: yc://web?url=..&title=.., yc://media?url=..&title=.., yc://game?id=..,
 * yc://player?id=.., yc://event?id=..; http(s) links open in WebActivity. Other links are ignored.
 */
public class YCUrlResolver {
	private static final YCUrlResolver INSTANCE = new YCUrlResolver();

	public static YCUrlResolver get() {
		return INSTANCE;
	}

	public void resolveUrl(String url, Context context) {
		resolveUrl(new YCUrl(url), context, URLResolver.LaunchType.PUSH);
	}

	public void resolveUrl(YCUrl url, Context context) {
		resolveUrl(url, context, URLResolver.LaunchType.PUSH);
	}

	/** Every launch type starts the screen on top of the current one. */
	public void resolveUrl(YCUrl url, Context context, URLResolver.LaunchType type) {
		Intent intent = intentFor(url.getUrl(), context);
		if (intent != null) {
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

	private static Intent intentFor(String link, Context c) {
		if (TextUtils.isEmpty(link)) {
			return null;
		}
		Uri uri = Uri.parse(link);
		// String.valueOf turns a missing scheme into "null", so a link without a scheme falls
		// through to the null return below instead of throwing.
		String scheme = String.valueOf(uri.getScheme()).toLowerCase(Locale.US);
		if (scheme.equals("http") || scheme.equals("https")) {
			return new Intent(c, WebActivity.class).putExtra(WebActivity.URL, link);
		}
		// An opaque link such as yc:web has no host or query to read, and getQueryParameter throws
		// on opaque URIs, so such a link is ignored.
		if (!scheme.equals("yc") || uri.isOpaque()) {
			return null;
		}
		String id = uri.getQueryParameter("id");
		// A missing host becomes "null" here and matches no case.
		switch (String.valueOf(uri.getHost())) {
			case "web":
			case "media":
				return new Intent(c, uri.getHost().equals("web") ? WebActivity.class : MediaActivity.class)
						.putExtra(WebActivity.URL, uri.getQueryParameter("url")).putExtra(WebActivity.TITLE, uri.getQueryParameter("title"));
			case "game":
				return new Intent(c, GameStatsTabActivity.class).putExtra(PlainScreenActivity.ID, id).putExtra(GameStatsTabActivity.SELECTED_TYPE, 0);
			case "player":
				return PlayerActivity.getIntent(c, id);
			case "event":
				return EventDetailActivity.createIntent(c).putExtra(PlainScreenActivity.ID, id);
			default:
				return null;
		}
	}
}
