// Stand-in for the maker's common library: display size and dp/pixel conversions.
package com.belravel.common.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class UiUtils {
	/** dp to pixels with the system display density. */
	public static int dpToPixels(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int pixelsFromDips(int dips, Context context) {
		return Math.round(dips * context.getResources().getDisplayMetrics().density);
	}

	public static Point getDisplaySize(Context context) {
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		return new Point(m.widthPixels, m.heightPixels);
	}
}
