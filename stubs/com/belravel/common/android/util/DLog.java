// Stand-in for the maker's common library: debug logging.
package com.belravel.common.android.util;

import android.util.Log;

public class DLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
