/*
 * Base for the simple screens: onCreate builds a vertical column whose first child is a padded
 * text holding the subclass's describe() output, with a league line added when the activity has an
 * override league. Subclasses add their own rows to column after super.onCreate.
 */
package com.belravel.nba.mobile.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobileapp.R;

/** The plainest screen: a column whose first row (R.id.screen_text) tells what the intent carries, and the league when set. */
public abstract class PlainScreenActivity extends YinzActivity {
	public static final String ID = "YinzMenuActivity id param";

	protected LinearLayout column;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setId(R.id.screen_text);
		int p = UiUtils.pixelsFromDips(16, this);
		text.setPadding(p, p, p, p);
		String league = getOverrideLeagueString();
		// describe() runs inside onCreate, so a subclass must be able to answer from its intent
		// alone, before any of its own onCreate code has run.
		text.setText(league == null ? describe() : describe() + "\n" + getString(R.string.screens_league, league));
		column.addView(text);
		setContentView(column);
	}

	protected abstract String describe();
}
