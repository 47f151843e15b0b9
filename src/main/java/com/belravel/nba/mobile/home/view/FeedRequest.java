package com.belravel.nba.mobile.home.view;

import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.function.Consumer;
import java.util.function.Function;

/** GETs a feed and parses it on a background thread, then hands the result to the main thread. A failed request or unparseable feed calls nobody. */
public final class FeedRequest {
	public static <T> void load(final String url, final Function<Node, T> parse, final Consumer<T> onMain) {
		new Thread(() -> {
			Node root = fetch(url);
			if (root != null) {
				T result = parse.apply(root);
				new Handler(Looper.getMainLooper()).post(() -> onMain.accept(result));
			}
		}).start();
	}

	/** The feed's parsed root, or null when the request fails or the feed does not parse. Blocks: call it off the main thread. */
	public static Node fetch(String url) {
		Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
		return c.data != null && c.successfulResponse() ? NodeFactory.nodeFromBytes(c.data) : null;
	}
}
