/*
 * Loads a card's standings feed through a FeedLoader keyed by listener and hands each listener a
 * parsed TeamData; unregistering drops that listener's pending loads.
 */
package com.belravel.nba.mobile.statistics.team.data;

import android.app.Activity;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.util.FeedLoader;
import com.belravel.nba.mobile.util.config.Config;

/** Team standings from the card's path (under the activity's league override when it has one). */
public class TeamDataCache {
	public interface TeamDataListener {
		void onTeamDataReceived(TeamData result);
	}

	private final FeedLoader<TeamDataListener> loader = new FeedLoader<>();

	public void registerForTeamDataCallback(TeamDataListener listener, Activity activity, Card card) {
		// Only a YinzActivity can supply a league override, and a null or empty league falls back
		// to the plain base. For example, league "abc" gives base + "abc/" + the card's path.
		String base = activity instanceof YinzActivity ? Config.getBaseUrl(((YinzActivity) activity).getOverrideLeagueString()) : Config.getBaseUrl();
		loader.load(base + card.getParameters().getPath(), listener, (l, node) -> l.onTeamDataReceived(new TeamData(node)));
	}

	public void unregisterForTeamDataCallback(TeamDataListener listener) {
		loader.unregister(listener);
	}
}
