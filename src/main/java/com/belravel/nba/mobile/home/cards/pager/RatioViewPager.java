package com.belravel.nba.mobile.home.cards.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobileapp.R;

/** A ViewPager whose height follows its width by the ratio given to setWidthHeight. */
public class RatioViewPager extends ViewPager {

	private int ratioWidth;
	private int ratioHeight;
	private int margin;

	public RatioViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Height = (width - 2 * margin) * h / w, the margin being the side padding in px. */
	public void setWidthHeight(int w, int h, int margin) {
		ratioWidth = w;
		ratioHeight = h;
		this.margin = margin;
		requestLayout();
	}

	/** A negative page margin, so stacked pages overlap. */
	public void setStackedPagerMargin() {
		setPageMargin(-getResources().getDimensionPixelSize(R.dimen.cardsui_stacked_overlap));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratioWidth > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec) - 2 * margin;
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
