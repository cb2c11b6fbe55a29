package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for the Google Analytics tracker, beside EasyTracker: the event is written to the
 * Android log, and nothing is sent.
 */
public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(EasyTracker.TAG, "sendEvent " + category + ", " + action + ", " + label + ", " + value);
	}
}
