/*
 * Builds and describes the event detail screen, whose text is the screens_event string formatted
 * with the string extra stored under ID.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobileapp.R;

/** Shows the event id. */
public class EventDetailActivity extends PlainScreenActivity {
	/**
	 * The returned intent carries no extras, so a caller must add ID before starting it or
	 * describe formats a null id.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, EventDetailActivity.class);
	}

	@Override
	protected String describe() {
		return getString(R.string.screens_event, getIntent().getStringExtra(ID));
	}
}
