// Stand-in for Google Play Services Ads' AdView (not served here): a plain, empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
