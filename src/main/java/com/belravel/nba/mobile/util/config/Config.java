/*
 * Holds app-wide settings and the shared data caches as statics. init copies the base URL and the
 * flavor from string resources, and the getters and flavor checks read those fields afterwards.
 */
package com.belravel.nba.mobile.util.config;

import android.content.Context;

import com.belravel.nba.mobile.draft.results.data.DraftDataCache;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.playoffs.PlayoffsDataCache;
import com.belravel.nba.mobile.statistics.team.data.TeamDataCache;
import com.belravel.nba.mobileapp.R;

public class Config {
	public static final String APP_ID = "belravel-nba";
	/** "nba", "allblacks" or "nfl"; init reads it from R.string.app_flavor. */
	public static String flavor = "nba";
	/**
	 * Stays empty until init runs, so getBaseUrl called before then returns "" and the feed URLs
	 * built from it have no host.
	 */
	private static String baseUrl = "";

	/**
	 * There is one shared cache of each kind for the whole process. Their loaders track listeners,
	 * so register and unregister through these same instances.
	 */
	public static final GameStatsCache gameStatsCache = new GameStatsCache();
	public static final TeamDataCache teamDataCache = new TeamDataCache();
	public static final DraftDataCache draftDataCache = new DraftDataCache();
	public static final PlayoffsDataCache playoffsDataCache = new PlayoffsDataCache();

	public static void init(Context context) {
		baseUrl = context.getString(R.string.base_url);
		flavor = context.getString(R.string.app_flavor);
	}

	public static boolean isNBAApp() {
		return "nba".equals(flavor);
	}

	public static boolean isAllBlacksApp() {
		return "allblacks".equals(flavor);
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	/** The base URL, under the league's folder when a league is given. */
	public static String getBaseUrl(String league) {
		return league == null || league.isEmpty() ? baseUrl : baseUrl + league + "/";
	}
}
