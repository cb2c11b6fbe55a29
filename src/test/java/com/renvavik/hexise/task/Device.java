package com.renvavik.hexise.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part in the tests and StartApp: running processes, the launcher, the screen and the
 * notification shade.
 */
class Device {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** One running process for each package. */
	static void runProcesses(String... packages) {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (String packageName : packages)
			processes.add(new ActivityManager.RunningAppProcessInfo(packageName, 0, new String[] { packageName }));
		// Replaces every process set before, so each call states the whole running set.
		shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}

	/** Starts the activity that the launcher starts, as the launcher does. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// Follows the manifest's launcher entry, so a wrong launcher activity fails the tests.
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so the first refresh and the notification icon have
		// happened.
		return Robolectric.buildActivity(start, intent).setup();
	}

	/** The texts of the rows that the list shows. */
	static List<String> rows(ListActivity activity) {
		ListAdapter adapter = activity.getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(((TextView) adapter.getView(i, null, activity.getListView())).getText().toString());
		return rows;
	}

	static Notification notification(int id) {
		// null when no notification with that id is posted.
		return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	static List<Notification> notifications() {
		return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
