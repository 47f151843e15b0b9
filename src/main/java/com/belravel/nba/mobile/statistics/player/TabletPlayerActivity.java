package com.belravel.nba.mobile.statistics.player;

/** The player screen on tablets; IMAGE_URL names the player image extra. */
public class TabletPlayerActivity extends PlayerActivity {
	public static final String IMAGE_URL = "TabletPlayerActivity image url";
}
