package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics v3's tracker (analytics services are not rebuilt): a hit is logged
 * instead of sent.
 */
public class Tracker {

	private final String _trackingId;

	Tracker(String trackingId) {
		_trackingId = trackingId;
	}

	public void send(Map<String, String> hit) {
		Log.d("GAv3", _trackingId + " " + hit);
	}
}
