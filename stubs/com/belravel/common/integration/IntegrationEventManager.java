// Stand-in for the maker's integration event bus: logs the action events it is given and keeps the last ones.
package com.belravel.common.integration;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntegrationEventManager {
	/** The last events, "name: data". */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

	public static void performActionEvent(String name, Object data) {
		String event = name + ": " + data;
		Log.d("IntegrationEvent", event);
		events.add(event);
		if (events.size() > 50) events.remove(0);
	}
}
