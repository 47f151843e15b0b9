/*
 * Describes the game screen from two intent extras: the game id under ID and the tab index under
 * SELECTED_TYPE, which is 0 when absent.
 */
package com.belravel.nba.mobile.gamestats;

import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobileapp.R;

/** Shows the game id and the selected tab. */
public class GameStatsTabActivity extends PlainScreenActivity {
	public static final String SELECTED_TYPE = "Game stats tab activity extra selected type";

	@Override
	protected String describe() {
		return getString(R.string.screens_game, getIntent().getStringExtra(ID), getIntent().getIntExtra(SELECTED_TYPE, 0));
	}
}
