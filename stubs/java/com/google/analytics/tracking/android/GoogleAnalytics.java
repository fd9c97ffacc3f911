package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for Google Analytics v3 (analytics services are not rebuilt).
 */
public class GoogleAnalytics {

	private static final GoogleAnalytics _instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return _instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
