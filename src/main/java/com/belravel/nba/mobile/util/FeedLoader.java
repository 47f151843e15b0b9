package com.belravel.nba.mobile.util;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.view.FeedRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The caches' loader: each load GETs a feed on its own thread and, unless the listener was
 * unregistered meanwhile, hands it the parsed root from that thread. A failed request calls nobody.
 */
public class FeedLoader<L> {
	// Pending loads per listener; unregister drops them all.
	private final Map<L, Integer> pending = new HashMap<>();

	public void load(final String url, final L listener, final BiConsumer<L, Node> delivery) {
		synchronized (this) {
			pending.merge(listener, 1, Integer::sum);
		}
		new Thread(() -> {
			Node root = FeedRequest.fetch(url);
			if (take(listener) && root != null) {
				delivery.accept(listener, root);
			}
		}).start();
	}

	private synchronized boolean take(L listener) {
		Integer n = pending.remove(listener);
		if (n != null && n > 1) {
			pending.put(listener, n - 1);
		}
		return n != null;
	}

	public synchronized void unregister(L listener) {
		pending.remove(listener);
	}
}
