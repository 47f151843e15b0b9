package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card's outer CardView carrying the analytics keys of the card it shows. */
public class AnalyticsReportingCardView extends CardView {

	public String major;
	public String minor;
	public String typeMinor;

	public AnalyticsReportingCardView(Context context) {
		super(context);
	}

	public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
