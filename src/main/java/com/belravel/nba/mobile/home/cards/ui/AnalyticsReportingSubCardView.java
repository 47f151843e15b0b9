package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A CardView inside a card (a tile or page) carrying the analytics keys of what it shows. */
public class AnalyticsReportingSubCardView extends CardView {

	public String major;
	public String minor;
	public String typeMinor;

	public AnalyticsReportingSubCardView(Context context) {
		super(context);
	}

	public AnalyticsReportingSubCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
