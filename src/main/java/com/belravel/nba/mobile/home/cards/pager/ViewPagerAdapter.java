package com.belravel.nba.mobile.home.cards.pager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.CardCreator;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Pages of a pager card: one per card view, or the score and a page per stat of a game. */
public class ViewPagerAdapter extends CustomViewPagerAdapter {

	public interface SelectedItemListener {
		void onItemSelected(int position);
	}

	/** Told the measured height of each page as it is instantiated. */
	public interface ChildHeightListener {
		void onChildHeight(int height);
	}

	private final List<View> pages = new ArrayList<>();
	private ChildHeightListener childHeightListener;

	/** A page per view (image and title); a tap resolves the view's URL and reports the page. */
	public ViewPagerAdapter(com.belravel.nba.mobile.home.cards.View[] views, Activity activity, SelectedItemListener listener, String major, String minor, Card card) {
		for (var v : views) {
			AnalyticsReportingSubCardView page = addPage(activity, R.layout.cardsui_view_page, major, minor);
			page.typeMinor = v.analyticsId;
			page.setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));
			((TextView) page.findViewById(R.id.cardsui_page_title)).setText(v.title);
			Glide.with(activity).load(v.imageUrl).into((ImageView) page.findViewById(R.id.cardsui_page_image));
			int position = pages.size() - 1;
			page.setOnClickListener(view -> {
				YCUrlResolver.get().resolveUrl(new YCUrl(v.URL), activity);
				listener.onItemSelected(position);
			});
		}
	}

	/** Page 0 the score, then a page per stat; each under the teams' tri codes. */
	public ViewPagerAdapter(GameStatsCardData data, Activity activity, SelectedItemListener listener, String major, String minor) {
		BoxScoreData box = data.boxScore;
		addStatsPage(activity, listener, major, minor, box, box.awayTeam.score, box.game_state, box.homeTeam.score);
		for (GameStatsCardData.Stat stat : data.stats) {
			addStatsPage(activity, listener, major, minor, box, stat.away, stat.name, stat.home);
		}
	}

	private void addStatsPage(Activity activity, SelectedItemListener listener, String major, String minor, BoxScoreData box, String away, String name, String home) {
		AnalyticsReportingSubCardView page = addPage(activity, R.layout.cardsui_rows_card, major, minor);
		ViewGroup rows = page.findViewById(R.id.cardsui_rows);
		CardCreator.addRow(rows, box.awayTeam.triCode, "", box.homeTeam.triCode);
		CardCreator.addRow(rows, away, name, home);
		int position = pages.size() - 1;
		page.setOnClickListener(view -> listener.onItemSelected(position));
	}

	private AnalyticsReportingSubCardView addPage(Activity activity, int layout, String major, String minor) {
		AnalyticsReportingSubCardView page = (AnalyticsReportingSubCardView) LayoutInflater.from(activity).inflate(layout, null, false);
		page.major = major;
		page.minor = minor;
		pages.add(page);
		return page;
	}

	public void setChildHeightListener(ChildHeightListener listener) {
		childHeightListener = listener;
	}

	/** The dot index for a pager position: one dot per page. */
	public int getCurrentPosition(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		if (childHeightListener != null) {
			// Measured on its own (height unbounded) since the pager gives its pages its own height.
			int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
			page.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			childHeightListener.onChildHeight(page.getMeasuredHeight());
		}
		return page;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}
}
