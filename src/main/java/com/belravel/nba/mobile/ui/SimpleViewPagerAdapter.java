/*
 * A PagerAdapter over a list of prebuilt views: instantiateItem attaches the stored view and
 * returns it as the page key, destroyItem detaches it, and isViewFromObject compares the two by
 * identity.
 */
package com.belravel.nba.mobile.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages are the added views, in the order added. */
public class SimpleViewPagerAdapter extends PagerAdapter {
	private final List<View> views = new ArrayList<>();

	/**
	 * This only grows the list; the pager sees the new count only after notifyDataSetChanged is
	 * called.
	 */
	public void addView(View view) {
		views.add(view);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
