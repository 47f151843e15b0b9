/*
 * Loads the playoffs feed through a FeedLoader keyed by listener and parses each delivered root
 * into PlayoffsData; unregistering drops that listener's pending loads.
 */
package com.belravel.nba.mobile.playoffs;

import com.belravel.nba.mobile.util.FeedLoader;
import com.belravel.nba.mobile.util.config.Config;

/** The home playoff series, feed playoffs/home.xml. */
public class PlayoffsDataCache {
	public interface PlayoffsDataListener {
		void onPlayoffsDataReceived(PlayoffsData result);
	}

	private final FeedLoader<PlayoffsDataListener> loader = new FeedLoader<>();

	public void registerForPlayoffsDataCallback(PlayoffsDataListener listener) {
		// The listener runs on the loader's fetch thread, not the main thread.
		loader.load(Config.getBaseUrl() + "playoffs/home.xml", listener, (l, node) -> l.onPlayoffsDataReceived(new PlayoffsData(node)));
	}

	public void unregisterForPlayoffsDataCallback(PlayoffsDataListener listener) {
		loader.unregister(listener);
	}
}
