/*
 * Player screen: getIntent builds the launch intent with the id extra, and describe formats the id
 * and the tablet image-url extra into R.string.screens_player.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobileapp.R;

/** Shows the player id and image url. */
public class PlayerActivity extends PlainScreenActivity {
	public static Intent getIntent(Context context, String id) {
		return new Intent(context, PlayerActivity.class).putExtra(ID, id);
	}

	@Override
	protected String describe() {
		// Intents from getIntent carry no image url, so that argument is null for them.
		return getString(R.string.screens_player, getIntent().getStringExtra(ID), getIntent().getStringExtra(TabletPlayerActivity.IMAGE_URL));
	}
}
