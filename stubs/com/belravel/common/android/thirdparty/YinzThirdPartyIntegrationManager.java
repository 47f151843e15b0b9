// Stand-in for the maker's third-party analytics hub: logs what it is given and keeps the last ones.
package com.belravel.common.android.thirdparty;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YinzThirdPartyIntegrationManager {
	/** The last notifications, "major|minor|id". */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

	public static void notifyAnalyticsListeners(String major, String minor, String id) {
		String event = major + "|" + minor + "|" + id;
		Log.d("ThirdPartyIntegration", event);
		events.add(event);
		if (events.size() > 50) events.remove(0);
	}
}
