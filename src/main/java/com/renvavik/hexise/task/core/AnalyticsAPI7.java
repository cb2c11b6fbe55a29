/*
 * Implements the analytics hooks with the EasyTracker singleton. Lifecycle calls go straight to
 * EasyTracker.getInstance(), and events go to EasyTracker.getTracker(). The Context overloads set
 * the tracker context first, then delegate to the matching context-free overload.
 */
package com.renvavik.hexise.task.core;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

public class AnalyticsAPI7 extends AnalyticsAPI {

	@Override
	protected  void doActivityStart(Activity activity) {
		EasyTracker.getInstance().activityStart(activity);
	}

	@Override
	protected void doActivityStop(Activity activity) {
		EasyTracker.getInstance().activityStop(activity);
	}
	
	@Override
	protected  void doSendEvent(String category, String action, String label) {
		// Passing null as the value sends the event with no numeric value.
		EasyTracker.getTracker().sendEvent(category, action, label, null);
	}

	@Override
	protected void doSendEvent(String category, String action, String label, long value) {	
		// The primitive long is autoboxed to the tracker's Long value parameter.
		EasyTracker.getTracker().sendEvent(category, action, label, value);
	}

	@Override
	protected void doSendEvent(Context context, String category, String action, String label) {
		// The context is set before the event is sent, so the tracker has a context even when no
		// activityStart call has run in this process.
		EasyTracker.getInstance().setContext(context);
		this.doSendEvent(category, action, label);
	}

	@Override
	protected void doSendEvent(Context context, String category, String action, String label, long value) {
		EasyTracker.getInstance().setContext(context);
		this.doSendEvent(category, action, label, value);
	}
}
