/*
 * Forwards each scroll-position change of a horizontal scroll view to one optional listener, after
 * the base class has handled it.
 */
package com.belravel.nba.mobile.home.cards.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that reports every scroll change to its listener. */
public class ReactiveHorizontalScrollView extends HorizontalScrollView {

	public interface OnScrollListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	private OnScrollListener onScrollListener;

	public ReactiveHorizontalScrollView(Context context) {
		super(context);
	}

	public ReactiveHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base handling runs first, so the listener sees the view already at its new offset; l
		// and oldl are horizontal offsets in pixels.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
