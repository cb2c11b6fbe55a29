package com.renvavik.hexise.task;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * SCREEN_OFF reaches only receivers registered at run time, so the auto-kill receiver is
 * registered here, once each time the process starts.
 */
public class TaskApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Works with no activity open, but only while this process lives.
		registerReceiver(new AutoKillReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
}
