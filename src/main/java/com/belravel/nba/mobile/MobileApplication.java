package com.belravel.nba.mobile;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.home.cards.View;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobile.home.cards.view_extension.RenderThirdPartyCard;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

public class MobileApplication extends Application implements RenderThirdPartyCard {
	@Override
	public void onCreate() {
		super.onCreate();
		Config.init(this);
		// Picasso's provider is not in the manifest, so its singleton is set here. The singleton
		// outlives an Application made again in the same process (as in tests): the first stays.
		try {
			Picasso.setSingletonInstance(new Picasso.Builder(this).build());
		} catch (IllegalStateException alreadySet) {
			// kept
		}
	}

	/** The Uber view as a bar at the bottom of its frame: its title (else "Ride with Uber"); a tap resolves its URL. */
	@Override
	public void drawCard(View view, AnalyticsReportingSubCardView frame) {
		TextView bar = new TextView(frame.getContext());
		bar.setText(TextUtils.isEmpty(view.title) ? getString(R.string.screens_uber) : view.title);
		bar.setTextColor(Color.WHITE);
		bar.setBackgroundColor(Color.BLACK);
		int p = UiUtils.pixelsFromDips(8, this);
		bar.setPadding(p, p, p, p);
		bar.setOnClickListener(v -> YCUrlResolver.get().resolveUrl(view.URL, v.getContext()));
		frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}
}
