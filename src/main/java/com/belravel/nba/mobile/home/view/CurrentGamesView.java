/*
 * Loads a box score feed and lists each game as one text row, then tells a listener after each
 * load whether the list is empty. loadGames parses the feed's Boxscore children into BoxScoreData
 * and then replaces all rows with one row per game. A result for any path other than the one most
 * recently requested is dropped, so a reused view shows only its latest feed.
 */
package com.belravel.nba.mobile.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/** A row per game of a box score feed: tri codes with scores (records before the game) and the game's state. */
public class CurrentGamesView extends LinearLayout {
	public interface OnGamesListEmptyListener {
		void onGamesListIsEmpty(CurrentGamesView view);
		void onGamesListBecameNonEmpty(CurrentGamesView view);
	}

	private OnGamesListEmptyListener listener;
	private String path;

	public CurrentGamesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnGamesListEmptyListener(OnGamesListEmptyListener listener) {
		this.listener = listener;
	}

	/** Each load tells the listener whether the list came back empty. */
	public void loadGames(final String path) {
		// The path is recorded before the request starts, so the result callback can tell whether
		// a newer loadGames call has replaced it since.
		this.path = path;
		FeedRequest.load(Config.getBaseUrl() + path, root -> {
			List<BoxScoreData> games = new ArrayList<>();
			for (Node n : root.getChildrenWithName("Boxscore")) {
				games.add(new BoxScoreData(n));
			}
			return games;
		}, games -> {
			if (!path.equals(this.path)) {
				return; // the row was rebound to another feed meanwhile
			}
			removeAllViews();
			for (BoxScoreData game : games) {
				addView(row(game));
			}
			if (listener != null) {
				if (games.isEmpty()) {
					listener.onGamesListIsEmpty(this);
				} else {
					listener.onGamesListBecameNonEmpty(this);
				}
			}
		});
	}

	private TextView row(BoxScoreData g) {
		boolean preview = g.box_state == BoxScoreData.BoxState.PREVIEW;
		// Before the game, the state is its weekday date text, or the time when that text is
		// empty. After the game, it is the localized final label. Otherwise it is the game's own
		// state text.
		String state = preview ? (TextUtils.isEmpty(g.date_time_formatted_dow) ? g.time_formatted : g.date_time_formatted_dow)
				: g.box_state == BoxScoreData.BoxState.FINAL ? getContext().getString(R.string.home_screen_final) : g.game_state;
		TextView row = new TextView(getContext());
		int p = UiUtils.pixelsFromDips(8, getContext());
		row.setPadding(p, p, p, p);
		row.setText(getContext().getString(R.string.screens_game_row, g.awayTeam.triCode, preview ? g.awayTeam.record : g.awayTeam.score,
				g.homeTeam.triCode, preview ? g.homeTeam.record : g.homeTeam.score, state));
		return row;
	}
}
