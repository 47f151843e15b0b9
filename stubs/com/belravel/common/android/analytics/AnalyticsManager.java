// Stand-in for the maker's analytics service: logs the events it is given and keeps the last ones.
package com.belravel.common.android.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsManager {
	/** The last events, e.g. "view major|minor|id|appId". */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

	public static void registerCardButtonClickEvent(String major, String minor, String id, String appId) {
		record("button " + major + "|" + minor + "|" + id + "|" + appId);
	}

	public static void registerCardViewClickEvent(String major, String minor, String id, String appId) {
		record("view " + major + "|" + minor + "|" + id + "|" + appId);
	}

	private static void record(String event) {
		Log.d("AnalyticsManager", event);
		events.add(event);
		if (events.size() > 50) events.remove(0);
	}
}
