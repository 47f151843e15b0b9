/*
 * Fetches per-game stats and team-leader feeds through two separate FeedLoaders, one per listener
 * type, and converts each reply root into GameStatsCardData or TeamLeadersData before calling the
 * listener. A stats listener gets back the id it registered with; a leaders listener gets the
 * joined path and id as its key. Unregistering touches only the matching loader.
 */
package com.belravel.nba.mobile.gamestats;

import com.belravel.nba.mobile.gamestats.leaders.TeamLeadersData;
import com.belravel.nba.mobile.util.FeedLoader;
import com.belravel.nba.mobile.util.config.Config;

/** Game stats (feed gamestats/<id>.xml) and team leaders (feed <path><id>). */
public class GameStatsCache {
	public interface GameStatsListener {
		void onGameStatsLoaded(String gameId, GameStatsCardData data);
	}

	public interface TeamLeadersListener {
		/** key is the path plus the id that were registered. */
		void onTeamLeadersLoaded(String key, TeamLeadersData data);
	}

	private final FeedLoader<GameStatsListener> stats = new FeedLoader<>();
	private final FeedLoader<TeamLeadersListener> leaders = new FeedLoader<>();

	public void registerForGameStatsCallback(final String id, GameStatsListener listener) {
		stats.load(Config.getBaseUrl() + "gamestats/" + id + ".xml", listener, (l, node) -> l.onGameStatsLoaded(id, new GameStatsCardData(node)));
	}

	public void registerForTeamLeadersCallback(String id, String path, TeamLeadersListener listener) {
		// No separator is added: path "leaders/" with id "123" gives both the key and the URL
		// suffix "leaders/123", so path must carry its own slash.
		final String key = path + id;
		leaders.load(Config.getBaseUrl() + key, listener, (l, node) -> l.onTeamLeadersLoaded(key, new TeamLeadersData(node)));
	}

	public void unregisterGameStatsListener(GameStatsListener listener) {
		stats.unregister(listener);
	}

	public void unregisterTeamLeadersListener(TeamLeadersListener listener) {
		leaders.unregister(listener);
	}
}
