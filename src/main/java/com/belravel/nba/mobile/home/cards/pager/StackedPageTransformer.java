package com.belravel.nba.mobile.home.cards.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Stacks the pages after the current one under it, each smaller and peeking out on the right. */
public class StackedPageTransformer implements ViewPager.PageTransformer {

	private static final float SCALE_STEP = 0.1f;
	private static final float PEEK_STEP = 0.08f;

	@Override
	public void transformPage(@NonNull View page, float position) {
		// ViewPager measures positions from its left edge, padding included: the current page is at 0 after this.
		ViewPager pager = (ViewPager) page.getParent();
		int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
		if (clientWidth > 0) {
			position -= (float) pager.getPaddingLeft() / clientWidth;
		}
		if (position > 0) {
			float scale = 1f - SCALE_STEP * position;
			page.setScaleX(scale);
			page.setScaleY(scale);
			page.setTranslationX(page.getWidth() * (PEEK_STEP - 1f) * position);
			page.setTranslationZ(-position);
		} else {
			page.setScaleX(1f);
			page.setScaleY(1f);
			page.setTranslationX(0f);
			page.setTranslationZ(0f);
		}
	}
}
