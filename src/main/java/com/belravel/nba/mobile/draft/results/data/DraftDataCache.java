/*
 * Fetches the draft/home.xml feed through one FeedLoader shared by every listener, turning each
 * reply root into a HomeDraftData before calling the listener. Unregistering removes the listener
 * from that same loader.
 */
package com.belravel.nba.mobile.draft.results.data;

import com.belravel.nba.mobile.util.FeedLoader;
import com.belravel.nba.mobile.util.config.Config;

/** The home draft picks, feed draft/home.xml. */
public class DraftDataCache {
	public interface HomeDraftDataListener {
		void onDraftDataReceived(HomeDraftData data);
	}

	private final FeedLoader<HomeDraftDataListener> loader = new FeedLoader<>();

	public void registerForHomeDraftDataCallback(HomeDraftDataListener listener) {
		// The URL is rebuilt on each call from Config's current base URL.
		loader.load(Config.getBaseUrl() + "draft/home.xml", listener, (l, node) -> l.onDraftDataReceived(new HomeDraftData(node)));
	}

	public void unregisterForHomeDraftDataCallback(HomeDraftDataListener listener) {
		loader.unregister(listener);
	}
}
