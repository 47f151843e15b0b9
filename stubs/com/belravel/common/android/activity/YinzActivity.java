// Stand-in for the maker's common library: the app's base activity.
package com.belravel.common.android.activity;

import androidx.appcompat.app.AppCompatActivity;

public class YinzActivity extends AppCompatActivity {
	/** The league this screen was opened for, or null. */
	public String getOverrideLeagueString() {
		return getIntent().getStringExtra("yinz actvity extra league param");
	}
}
