/*
 * Drives the main screen under Robolectric through the launcher intent. The first test checks the
 * filtered list, the ongoing notification icon, refreshing on the interval, and that refreshing
 * stops once paused. The other tests cover each popup action, the notification preference across
 * restarts, the system-task preference and the settings screen's stored defaults. Running
 * processes are set through Device before launch or before the looper is advanced, and
 * clickFirstRow opens the first row's popup and clicks an item through its listener.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.PopupMenu;

import com.renvavik.hexise.task.core.Constants;
import com.renvavik.hexise.task.db.AutoKillDAO;
import com.renvavik.hexise.task.db.IgnoreDAO;
import com.renvavik.hexise.task.db.TaskDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

	@Test
	public void launchListsRunningTasksLessIgnoredAndRefreshesWhileInFront() throws Exception {
		// Seeded defaults and the two system names that IgnoreDAO adds are left out.
		Device.runProcesses("com.example.mail", "com.renvavik.hexise.task", "com.android.deskclock",
				"com.android.email", "com.example.game");
		ActivityController<?> controller = Device.launch();
		TaskManager activity = (TaskManager) controller.get();
		// Mail and game remain, in their running order; the app's own package and both com.android
		// names are removed by the ignore filtering.
		assertEquals(Arrays.asList("com.example.mail", "com.example.game"), Device.rows(activity));
		Notification icon = Device.notification(Constants.NOTIFY_ICON);
		assertEquals("Task Manager", icon.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The icon is posted as ongoing because the show-notification preference defaults to true.
		assertTrue((icon.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		Device.runProcesses("com.example.game", "com.example.news");
		// Advancing by one interval lets the queued refresh run and pick up the new process set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(Constants.REFRESH_INTERVAL_DEFAULT)));
		assertEquals(Arrays.asList("com.example.game", "com.example.news"), Device.rows(activity));

		// Pausing removes the queued refresh, so a minute later the rows still show the earlier
		// set.
		controller.pause();
		Device.runProcesses("com.example.mail");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(Arrays.asList("com.example.game", "com.example.news"), Device.rows(activity));
	}

	@Test
	public void popupMenuKillsIgnoresAndTogglesAutoKill() throws Exception {
		Device.runProcesses("com.example.mail", "com.example.game");
		TaskManager activity = (TaskManager) Device.launch().get();
		TaskDBHelper helper = new TaskDBHelper(activity);

		Menu menu = clickFirstRow(activity, R.id.kill);
		assertTrue(menu.findItem(R.id.auto_kill).isVisible());
		assertFalse(menu.findItem(R.id.disable_auto_kill).isVisible());
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Kill acts on the first row, mail; before the click the menu offered Auto-Kill, since
		// mail was not yet on the list.
		assertEquals("com.example.mail", shadowOf(manager).getBackgroundPackage());

		clickFirstRow(activity, R.id.auto_kill);
		// The first row is still mail, because neither kill nor auto-kill removes a package from
		// the shown list.
		assertEquals(Arrays.asList("com.example.mail"), new AutoKillDAO(helper).getPackageList());

		// Disable Auto-Kill is visible now because mail was added in the previous step, and
		// clicking it empties the auto-kill list.
		menu = clickFirstRow(activity, R.id.disable_auto_kill);
		assertFalse(menu.findItem(R.id.auto_kill).isVisible());
		assertTrue(menu.findItem(R.id.disable_auto_kill).isVisible());
		assertEquals(Collections.emptyList(), new AutoKillDAO(helper).getPackageList());
		assertEquals(Arrays.asList("com.example.mail", "com.example.game"), Device.rows(activity));

		// Ignoring mail removes it at once through the refresh that follows each action, leaving
		// game as the only row.
		clickFirstRow(activity, R.id.ignore);
		assertTrue(new IgnoreDAO(helper).getPackageList().contains("com.example.mail"));
		assertEquals(Arrays.asList("com.example.game"), Device.rows(activity));
	}

	@Test
	public void notificationIconFollowsPreferenceAcrossRestart() throws Exception {
		ActivityController<?> controller = Device.launch();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Device.context());
		prefs.edit().putBoolean(Constants.PREF_SHOW_NOTIFICATION, false).commit();
		// onStart runs again on restart, so the icon follows the preference as it is read there.
		controller.pause().stop().restart().resume();
		assertNull(Device.notification(Constants.NOTIFY_ICON));
		prefs.edit().putBoolean(Constants.PREF_SHOW_NOTIFICATION, true).commit();
		controller.pause().stop().restart().resume();
		assertNotNull(Device.notification(Constants.NOTIFY_ICON));
	}

	@Test
	public void systemTasksShowWhenPreferenceIsOn() throws Exception {
		// With it off, launchListsRunningTasksLessIgnoredAndRefreshesWhileInFront leaves com.android.email out.
		PreferenceManager.getDefaultSharedPreferences(Device.context()).edit()
				.putBoolean(Constants.PREF_SYSTEM_TASK, true).commit();
		// With system tasks shown, com.android.email passes the filter and keeps its place before
		// game.
		Device.runProcesses("com.android.email", "com.example.game");
		assertEquals(Arrays.asList("com.android.email", "com.example.game"), Device.rows((TaskManager) Device.launch().get()));
	}

	@Test
	public void settingsItemOpensSettingsWithTheReadersDefaults() throws Exception {
		TaskManager activity = (TaskManager) Device.launch().get();
		// Returns true because onOptionsItemSelected handles the settings item itself.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TaskPreferences.class.getName(), intent.getComponent().getClassName());

		// The screen stores its XML defaults; they are the ones that the readers pass.
		Robolectric.buildActivity(TaskPreferences.class, intent).setup();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Device.context());
		// Each check passes the opposite fallback, so it holds only if a value was stored: both
		// notification settings true, system tasks and auto-kill false.
		assertTrue(prefs.getBoolean(Constants.PREF_SHOW_NOTIFICATION, false));
		assertFalse(prefs.getBoolean(Constants.PREF_SYSTEM_TASK, true));
		assertFalse(prefs.getBoolean(Constants.PREF_ENABLE_AUTOKILL, true));
		assertTrue(prefs.getBoolean(Constants.PREF_SHOW_AUTOKILL_NOTIFICATION, false));
	}

	/** Opens the popup menu of the first row, clicks the item and returns the menu as it was shown. */
	private static Menu clickFirstRow(TaskManager activity, int itemId) {
		// The click goes through onListItemClick, which builds and shows the popup.
		assertTrue(shadowOf(activity.getListView()).performItemClick(0));
		PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popupMenu).isShowing());
		Menu menu = popupMenu.getMenu();
		// The listener is called directly with the item, as a tap would call it; it returns true
		// for each item that the activity handles.
		assertTrue(shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(itemId)));
		return menu;
	}
}
