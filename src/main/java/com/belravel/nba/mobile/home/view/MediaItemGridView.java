/*
 * Overrides the list's item step to lay tiles out two to a row, each at zero width and weight 1 of
 * a weight sum of 2, so each tile fills half its row.
 */
package com.belravel.nba.mobile.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belravel.common.android.model.MediaItem;

import java.util.List;

/** The media list as a grid: two tiles a row, each half the width. */
public class MediaItemGridView extends MediaItemListView {
	public MediaItemGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void showItems(List<MediaItem> items) {
		LinearLayout row = null;
		for (int i = 0; i < items.size(); i++) {
			// Items 0, 2, 4 and so on each open a new row; an odd count leaves the last row with
			// one tile beside an empty half.
			if (i % 2 == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(2);
				addView(row);
			}
			row.addView(tile(items.get(i), true), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
