package com.renvavik.hexise.task;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.TextView;

import com.renvavik.hexise.task.core.NotificationHelper;

/**
 * Opened from the auto-kill notification: shows the last result and the packages killed, then
 * clears that notification.
 */
public class AutoKillSummary extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Nothing to show once the notification has been cleared.
		if (NotificationHelper.killedResult == null) {
			finish();
			return;
		}
		setContentView(R.layout.auto_kill_summary);
		((TextView) findViewById(R.id.summary)).setText(NotificationHelper.killedResult);
		setListAdapter(new PackageListAdapter(this, NotificationHelper.killedList));
		// Must come after the reads above: once the activity is open, killedResult and killedList
		// are null, as AutoKillSummaryTest checks.
		NotificationHelper.clearNotificationAutoKill(this);
	}
}
