// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata.TCAgent): keeps init and events in memory.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCAgent {
	public static boolean initialized;
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void init(Context context) {
		initialized = true;
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}
}
