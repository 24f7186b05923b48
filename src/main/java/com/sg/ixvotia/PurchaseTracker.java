package com.sg.ixvotia;

import android.app.Activity;

import com.tendcloud.tenddata.TCAgent;

/** Counts the SMS orders sent and not yet answered by the billing SDK, and reports each one. */
final class PurchaseTracker {
	private static Activity activity;
	private static int pending;

	static void attach(Activity owner) {
		activity = owner;
	}

	static synchronized void track(String productId) {
		pending++;
		System.out.println("track:" + productId + ", pending:" + pending);
		if (activity != null)
			TCAgent.onEvent(activity, productId);
	}

	static synchronized int pendingCount() {
		return pending;
	}

	static synchronized void setPendingCount(int count) {
		pending = count;
	}
}
