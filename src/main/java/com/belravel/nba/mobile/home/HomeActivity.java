/*
 * Builds the home screen in code as a staggered-grid RecyclerView backed by a card adapter, then
 * loads home/cards.xml for the league override and hands the parsed cards to the adapter. The
 * activity doubles as the adapter's data loader, misc data provider and activity reference, so the
 * adapter calls back into loadDataFor when a card still needs its media items.
 */
package com.belravel.nba.mobile.home;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.MiscDataProvider;
import com.belravel.nba.mobile.home.recycler.utils.PushNotificationHelper;
import com.belravel.nba.mobile.home.view.FeedRequest;
import com.belravel.nba.mobile.home.view.MediaItemListView;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/** The launcher: the home cards feed (home/cards.xml) as rows of a staggered grid. */
public class HomeActivity extends YinzActivity implements RecyclerViewDataLoader, MiscDataProvider {
	private CardsRecyclerViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A view made in code has no id, and the framework needs one to save and restore the
		// list's state.
		RecyclerView recycler = new RecyclerView(this);
		recycler.setId(R.id.home_recycler);
		// The column count comes from a resource, so it can differ between screen configurations.
		recycler.setLayoutManager(new StaggeredGridLayoutManager(getResources().getInteger(R.integer.home_screen_span_count), StaggeredGridLayoutManager.VERTICAL));
		adapter = new CardsRecyclerViewAdapter(this, this, "HOME", null, getOverrideLeagueString(), this, null, this, null);
		recycler.setAdapter(adapter);
		setContentView(recycler);
		// The first lambda turns every Card child of the root into a Card; the second takes that
		// list, replaces the adapter's cards and redraws all rows.
		FeedRequest.load(Config.getBaseUrl(getOverrideLeagueString()) + "home/cards.xml", root -> {
			List<Card> cards = new ArrayList<>();
			for (Node n : root.getChildrenWithName("Card")) {
				cards.add(new Card(n));
			}
			return cards;
		}, cards -> {
			adapter.setCards(cards);
			adapter.notifyDataSetChanged();
		});
	}

	/** A media card's items: every item of the media feed at the card's path. */
	@Override
	public void loadDataFor(Card card, int position) {
		// The position is captured at request time, so the items reach the row that asked for them
		// through updateDataForCardAtIndex.
		FeedRequest.load(Config.getBaseUrl(getOverrideLeagueString()) + card.getParameters().getPath(), MediaItemListView::mediaItems,
				items -> adapter.updateDataForCardAtIndex(items, position));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PushNotificationHelper.onRequestPermissionsResult(requestCode, grantResults);
	}

	@Override
	public Activity getActivityRef() {
		return this;
	}
}
