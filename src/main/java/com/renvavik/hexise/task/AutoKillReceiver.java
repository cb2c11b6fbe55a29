/*
 * Runs on each screen-off broadcast. When the auto-kill preference is on, it intersects the
 * running packages with the stored auto-kill list and kills each match in the background. It then
 * reports the count and the change in available memory through a notification and an analytics
 * event. The database helper is opened and closed within one call.
 */
package com.renvavik.hexise.task;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvavik.hexise.task.core.AnalyticsAPI;
import com.renvavik.hexise.task.core.Constants;
import com.renvavik.hexise.task.core.NotificationHelper;
import com.renvavik.hexise.task.db.AutoKillDAO;
import com.renvavik.hexise.task.db.TaskDBHelper;

import java.util.List;

/**
 * When the screen turns off and auto-kill is enabled, kills the running packages on the auto-kill
 * list and reports how many were killed and the memory freed.
 */
public class AutoKillReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The preference defaults to false, so nothing is killed until it is turned on; the early
		// return also skips the notification and the analytics event.
		if (!prefs.getBoolean(Constants.PREF_ENABLE_AUTOKILL, false))
			return;

		TaskDBHelper dbHelper = new TaskDBHelper(context);
		List<String> killed = TaskManager.getRunningPackages(context);
		// retainAll keeps the running list's order and drops stored packages that are not running:
		// with a, other and b running and a, b and stopped stored, killed becomes [a, b].
		killed.retainAll(new AutoKillDAO(dbHelper).getPackageList());
		// Closed right after the only database read, before any killing starts.
		dbHelper.close();

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
		// Available memory is sampled before and after the kills, so the difference covers only
		// what these calls released.
		manager.getMemoryInfo(before);
		for (String packageName : killed)
			manager.killBackgroundProcesses(packageName);
		ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(after);
		// Bytes to megabytes: a gain of 13107200 bytes gives 12.5.
		double memoryFreed = (after.availMem - before.availMem) / 1048576.0;

		// The notification defaults to shown, but the analytics event below is sent either way,
		// with the kill count as its value even when that count is zero.
		if (prefs.getBoolean(Constants.PREF_SHOW_AUTOKILL_NOTIFICATION, true))
			NotificationHelper.showAutoKillMessage(context, killed, memoryFreed);
		AnalyticsAPI.sendEvent(context, AnalyticsAPI.CATEGORY_AUTO_KILL, AnalyticsAPI.ACTION_AUTO_KILL,
				null, killed.size());
	}
}
