package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Analytics tracking library, which no registry here serves. Only the
 * members that AnalyticsAPI7 calls; each writes what it was given to the Android log, and nothing
 * is sent.
 */
public class EasyTracker {
	static final String TAG = "EasyTracker";

	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getName());
	}

	public void setContext(Context context) {
		Log.i(TAG, "setContext " + context.getPackageName());
	}
}
