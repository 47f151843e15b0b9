package com.belravel.nba.mobile.home.cards.view_extension;

import com.belravel.nba.mobile.home.cards.View;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;

/** Draws a third-party (Uber) view into its frame; implemented by the Application. */
public interface RenderThirdPartyCard {
	void drawCard(View view, AnalyticsReportingSubCardView frame);
}
