/*
 * Posts and cancels the app's two status-bar notifications through NotificationManager, each under
 * a fixed id from Constants. One is a persistent icon that opens TaskManager. The other summarizes
 * an auto-kill run and opens AutoKillSummary. showAutoKillMessage also stores its summary text and
 * package list in static fields, which clearNotificationAutoKill resets to null.
 */
package com.renvavik.hexise.task.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renvavik.hexise.task.AutoKillSummary;
import com.renvavik.hexise.task.R;
import com.renvavik.hexise.task.TaskManager;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

/**
 * Helper for show or clear notification
 * 
 */
public class NotificationHelper {
	/**
	 * Process-wide state from the latest auto-kill notification. killedList is the caller's list
	 * reference, not a copy. Both are null before the first showAutoKillMessage call and after
	 * clearNotificationAutoKill.
	 */
	public static String killedResult = null;
	public static List<String> killedList = null;

	public static void showNotificationIcon(Context context) {
		String title = context.getResources().getString(R.string.app_name);
		String message = context.getResources().getString(
				R.string.notificationString);
		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		// NO_CLEAR together with ONGOING_EVENT keeps the icon from being dismissed by the user.
		// Only clearNotificationIcon removes it.
		notification.flags = Notification.FLAG_NO_CLEAR
				| Notification.FLAG_ONGOING_EVENT;

		Intent notifyIntent = new Intent(context, TaskManager.class);
		// MAIN plus LAUNCHER matches the launcher intent, so tapping the icon brings up
		// TaskManager like opening it from the home screen.
		notifyIntent.setAction(Intent.ACTION_MAIN);
		notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				notifyIntent, 0);
		notification.setLatestEventInfo(context, title, message, appIntent);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again under the same NOTIFY_ICON id replaces the existing icon instead of adding
		// a second one.
		manager.notify(Constants.NOTIFY_ICON, notification);
	}

	public static void clearNotificationIcon(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(Constants.NOTIFY_ICON);
	}

	public static void showAutoKillMessage(Context context,
			List<String> killedPackages, double memory) {
		String title = context.getResources().getString(
				R.string.autoKillNotification);

		// The "0.00" pattern always prints two decimals, so 4 becomes "4.00".
		DecimalFormat df = new DecimalFormat("0.00");
		int totalKilled = killedPackages.size();
		int killedResourceId;
		// More than one package selects the plural text; one or zero uses the singular text. For
		// example, 3 packages and memory 12.5 give MessageFormat arguments {0}=3 and {1}="12.50".
		if (totalKilled > 1)
			killedResourceId = R.string.killMultipleSummary;
		else
			killedResourceId = R.string.killSummary;

		String message = MessageFormat.format(
				context.getString(killedResourceId), totalKilled,
				df.format(memory));

		// Stored before posting so AutoKillSummary can read the summary and package list through
		// these static fields.
		killedResult = message;
		killedList = killedPackages;
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;

		Intent notifyIntent = new Intent(context, AutoKillSummary.class);
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// resume the same task if running
		notifyIntent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				notifyIntent, 0);
		// The stored message has no trailing period; one is appended only in the notification
		// text.
		notification.setLatestEventInfo(context, title, killedResult + ".",
				appIntent);

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(Constants.NOTIFY_AUTO_KILL, notification);
	}

	public static void clearNotificationAutoKill(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(Constants.NOTIFY_AUTO_KILL);
		// Clearing the statics after cancelling means a later read sees null rather than an old
		// run's results.
		killedResult = null;
		killedList = null;
	}
}
