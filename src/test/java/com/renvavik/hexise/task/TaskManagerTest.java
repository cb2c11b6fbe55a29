package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.renvavik.hexise.task.core.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

	@Test
	public void launchListsRunningTasksLessIgnoredAndRefreshesWhileInFront() throws Exception {
		// Seeded defaults and the two system names that IgnoreDAO adds are left out.
		Device.runProcesses("com.example.mail", "com.renvavik.hexise.task", "com.android.deskclock",
				"com.android.email", "com.example.game");
		ActivityController<?> controller = Device.launch();
		TaskManager activity = (TaskManager) controller.get();
		assertEquals(Arrays.asList("com.example.mail", "com.example.game"), Device.rows(activity));
		Notification icon = Device.notification(Constants.NOTIFY_ICON);
		assertEquals("Task Manager", icon.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue((icon.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		Device.runProcesses("com.example.game", "com.example.news");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(Constants.REFRESH_INTERVAL_DEFAULT)));
		assertEquals(Arrays.asList("com.example.game", "com.example.news"), Device.rows(activity));

		controller.pause();
		Device.runProcesses("com.example.mail");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(Arrays.asList("com.example.game", "com.example.news"), Device.rows(activity));
	}
}
