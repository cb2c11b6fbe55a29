/*
 * Tests the screen-off auto-kill path and the database upgrade. The first test stores three
 * auto-kill packages, runs three processes and sends screen-off twice: while disabled nothing is
 * killed and no notification appears; once enabled, the two running stored packages are reported
 * and the notification's intent opens a summary that lists them. The second test builds a version
 * 1 database with only the ignore table and checks that auto-kill entries can then be saved and
 * read through TaskDBHelper.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.renvavik.hexise.task.core.Constants;
import com.renvavik.hexise.task.db.AutoKillDAO;
import com.renvavik.hexise.task.db.TaskDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AutoKillTest {

	@Test
	public void screenOffKillsRunningAutoKillPackagesOnlyWhenEnabled() {
		Context context = Device.context();
		AutoKillDAO dao = new AutoKillDAO(new TaskDBHelper(context));
		dao.savePackage("com.example.a");
		dao.savePackage("com.example.b");
		dao.savePackage("com.example.stopped");
		Device.runProcesses("com.example.a", "com.example.other", "com.example.b");
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		screenOff();
		// The preference is still at its default of false, so the receiver returns before killing
		// anything.
		assertNull(shadowOf(manager).getBackgroundPackage());
		assertNull(Device.notification(Constants.NOTIFY_AUTO_KILL));

		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(Constants.PREF_ENABLE_AUTOKILL, true).commit();
		screenOff();
		Notification notification = Device.notification(Constants.NOTIFY_AUTO_KILL);
		// Available memory reads the same before and after on this host, so the freed amount is
		// 0.00; com.example.stopped is stored but not running, so it is not counted.
		assertEquals("2 tasks killed, 0.00 MB freed.",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		AutoKillSummary summary = Robolectric.buildActivity(AutoKillSummary.class, intent).setup().get();
		assertEquals(Arrays.asList("com.example.a", "com.example.b"), Device.rows(summary));
	}

	private static void screenOff() {
		Device.context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast is delivered on the main looper, so the looper is run until idle before
		// any check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void upgradeFromVersion1AddsAutoKillList() {
		Context context = Device.context();
		SQLiteDatabase db = context.openOrCreateDatabase(Constants.DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE ignoreList (package TEXT PRIMARY KEY)");
		// Marked as version 1 so that TaskDBHelper meets an older database when the DAO opens it.
		db.setVersion(1);
		db.close();

		AutoKillDAO dao = new AutoKillDAO(new TaskDBHelper(context));
		dao.savePackage("com.example.a");
		assertEquals(Arrays.asList("com.example.a"), dao.getPackageList());
	}
}
