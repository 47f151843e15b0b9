package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;

import androidx.annotation.Nullable;

/** Gives view holders the hosting activity (for popups and permission requests). */
public interface MiscDataProvider {
	@Nullable
	Activity getActivityRef();
}
