/*
 * Exposes maps keyed by list position. Holders use them to keep per-row state, such as expansion
 * flags, selections, loaded web content and pager adapters, across rebinding.
 */
package com.belravel.nba.mobile.home.recycler;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravel.common.android.util.KeyValuePair;
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket;
import com.belravel.nba.mobile.home.cards.pager.CustomViewPagerAdapter;

import java.util.GregorianCalendar;
import java.util.Map;

/** Per-position state kept by the adapter so view holders can outlive recycling (live maps, keyed by position). */
public interface ViewHolderCacheProvider {
	Map<Integer, Boolean> getD9GameScoreExpandedCache();
	Map<Integer, Boolean> getCardCollapseStateCache();
	Map<Integer, Boolean> getF33PlayerBioExpandedCache();
	Map<Integer, Boolean> getF28SelectionCache();
	Map<Integer, GregorianCalendar> getD33CurrentMonth();
	Map<Integer, CommemorativeTicket> getH49CommemorativeTicketCache();
	Map<Integer, Integer> getViewPagerScrollPositionMap();
	Map<Integer, CustomViewPagerAdapter> getViewPagerAdapterMap();
	/**
	 * WebCardViewHolder stores each position's WebView here with getOrPut and moves it into
	 * whichever holder binds that position.
	 */
	Map<Integer, WebView> getWebViewMap();
	/**
	 * HtmlCardViewHolder writes the fetched HTML here on the main thread and reads it back on each
	 * bind.
	 */
	Map<Integer, String> getHtmlDataMap();
	Map<Integer, Integer> getF22teamSelectionCache();
	Map<Integer, Integer> getG50teamSelectionCache();
	Map<Integer, Integer> getF13StatsSelectionCache();
	Map<Integer, Bitmap> getH15ProfileImageCache();
	Map<Integer, Map<String, String>> getH16SSOFormCache();
	Map<Integer, Boolean> getBioCardsSeeMoreVisibilityCache();
	Map<Integer, Boolean> getInjuryReportCardSeeMoreVisibilityCache();
	Map<Integer, KeyValuePair<String>> getProfileValueCache();
}
