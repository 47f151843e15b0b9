package com.belravel.nba.mobile.home.cards.pager;

import androidx.viewpager.widget.PagerAdapter;

/** The pager adapters of the cards. */
public abstract class CustomViewPagerAdapter extends PagerAdapter {
}
