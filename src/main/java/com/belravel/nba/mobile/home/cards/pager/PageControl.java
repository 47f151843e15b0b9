/*
 * Shows a centred row of equal dots, one per page, and marks one as selected through the views'
 * selected state. setNumberOfDots rebuilds the dots and updateStyling sets colour and shape, and
 * both end in applyStyling, which restyles every dot and reapplies the stored selection. The calls
 * may come in any order, since the stored index, tint and shape are applied again to dots made
 * later.
 */
package com.belravel.nba.mobile.home.cards.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belravel.nba.mobileapp.R;

/** A row of dots, one per page; the selected dot is the one whose isSelected() is true. */
public class PageControl extends LinearLayout {

	private int selected;
	private ColorStateList tint;
	private boolean square;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setNumberOfDots(int count) {
		removeAllViews();
		int size = getResources().getDimensionPixelSize(R.dimen.cardsui_dot_size);
		for (int i = 0; i < count; i++) {
			LayoutParams params = new LayoutParams(size, size);
			// Each side gets a margin of half a dot, so neighbouring dots sit one dot width apart;
			// for example, a 10 px dot gets 5 px margins.
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			addView(new View(getContext()), params);
		}
		applyStyling();
	}

	public void setSelected(int position) {
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	/** Colours the dots; a pagination style of "square" draws square dots, anything else round ones. */
	public void updateStyling(int selectedColor, int unselectedColor, String paginationStyle) {
		tint = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, unselectedColor});
		square = "square".equalsIgnoreCase(paginationStyle);
		applyStyling();
	}

	private void applyStyling() {
		for (int i = 0; i < getChildCount(); i++) {
			View dot = getChildAt(i);
			dot.setBackgroundResource(square ? R.drawable.cardsui_dot_square : R.drawable.cardsui_dot);
			dot.setBackgroundTintList(tint);
		}
		setSelected(selected);
	}
}
