package com.belravel.nba.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A calendar leaf: month abbreviation over the day of the month. */
public class DateWidget extends LinearLayout {
	private final TextView month;
	private final TextView day;

	public DateWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		month = new TextView(context);
		day = new TextView(context);
		day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		addView(month);
		addView(day);
	}

	/** date as "yyyy-MM-dd", e.g. "2024-03-14" shows "MAR" over "14"; blank when it does not parse. */
	public void setDate(String date) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
			month.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(d).toUpperCase(Locale.getDefault()));
			day.setText(new SimpleDateFormat("d", Locale.US).format(d));
		} catch (ParseException e) {
			month.setText("");
			day.setText("");
		}
	}
}
