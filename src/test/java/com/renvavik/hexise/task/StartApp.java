package com.renvavik.hexise.task;

import android.app.ListActivity;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: gives the host a few running processes, starts
 * the launcher's activity and prints the rows that its list shows and the notifications posted.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Includes this app's package and two com.android names, which the default filters drop,
		// per TaskManagerTest.
		Device.runProcesses("com.android.email", "com.android.deskclock", "com.example.browser",
				"com.example.music", "com.renvavik.hexise.task");
		// Prints only and asserts nothing; it fails only if launching throws.
		ListActivity activity = (ListActivity) Device.launch().get();
		for (String row : Device.rows(activity))
			System.out.println("row: " + row);
		for (Notification notification : Device.notifications())
			System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
