// Stand-in for the maker's common library: a simple message dialog.
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;

public class Popup {
	public static void popup(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
