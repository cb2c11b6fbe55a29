/*
 * Posts an auto-kill message for two packages and 12.5 MB, then opens the summary. Checks that the
 * formatted result and both rows are shown, and that the notification and the two shared static
 * fields are cleared. Once they are cleared, a second opening has nothing to show and finishes at
 * once.
 */
package com.renvavik.hexise.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renvavik.hexise.task.core.Constants;
import com.renvavik.hexise.task.core.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AutoKillSummaryTest {

	@Test
	public void showsResultAndListThenClearsNotification() {
		NotificationHelper.showAutoKillMessage(Device.context(), Arrays.asList("com.example.a", "com.example.b"), 12.5);
		assertNotNull(Device.notification(Constants.NOTIFY_AUTO_KILL));
		AutoKillSummary activity = Robolectric.setupActivity(AutoKillSummary.class);
		// 12.5 is shown with two decimals, next to the count of two packages.
		assertEquals("2 tasks killed, 12.50 MB freed", ((TextView) activity.findViewById(R.id.summary)).getText().toString());
		assertEquals(Arrays.asList("com.example.a", "com.example.b"), Device.rows(activity));
		assertNull(Device.notification(Constants.NOTIFY_AUTO_KILL));
		// The static fields are reset along with the notification, which is what makes the next
		// opening finish.
		assertNull(NotificationHelper.killedResult);
		assertNull(NotificationHelper.killedList);

		// Opened again with nothing to show, it finishes.
		assertTrue(Robolectric.setupActivity(AutoKillSummary.class).isFinishing());
	}
}
