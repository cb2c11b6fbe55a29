/*
 * Main list screen: each resume reads the running packages, removes the ignored ones, shows the
 * rest and schedules the next refresh through the handler, so the list keeps updating while the
 * screen is in front; pausing removes the pending refresh. Tapping a row opens a popup whose
 * actions kill the package, ignore it, or add it to or remove it from the auto-kill list, each
 * followed by an analytics event and an immediate refresh. onStart shows or clears the
 * notification icon from a preference. getRunningPackages is also used by AutoKillReceiver.
 */
package com.renvavik.hexise.task;

import android.app.ActivityManager;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.renvavik.hexise.task.core.AnalyticsAPI;
import com.renvavik.hexise.task.core.Constants;
import com.renvavik.hexise.task.core.NotificationHelper;
import com.renvavik.hexise.task.core.PopupMenuFixer;
import com.renvavik.hexise.task.core.StaticHandler;
import com.renvavik.hexise.task.db.AutoKillDAO;
import com.renvavik.hexise.task.db.IgnoreDAO;
import com.renvavik.hexise.task.db.TaskDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: lists the running tasks less the ignored ones, refreshed while it is in front.
 */
public class TaskManager extends ListActivity implements StaticHandler.MessageHandler {

	/**
	 * Refresh and onPause remove pending messages by this code before anything new is queued, so
	 * at most one refresh waits at a time.
	 */
	private static final int MSG_REFRESH = 1;

	/**
	 * Refresh messages are posted here; handleMessage answers each one with refresh.
	 */
	private final StaticHandler handler = new StaticHandler(this);
	private IgnoreDAO ignoreDAO;
	private AutoKillDAO autoKillDAO;
	private PackageListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both DAOs share this one helper.
		TaskDBHelper dbHelper = new TaskDBHelper(this);
		ignoreDAO = new IgnoreDAO(dbHelper);
		autoKillDAO = new AutoKillDAO(dbHelper);
		// Starts empty; the first refresh in onResume fills it.
		adapter = new PackageListAdapter(this, new ArrayList<String>());
		setListAdapter(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsAPI.activityStart(this);
		// Read on every start, so a change made on the settings screen takes effect on return; the
		// preference defaults to showing the icon.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.PREF_SHOW_NOTIFICATION, true))
			NotificationHelper.showNotificationIcon(this);
		else
			NotificationHelper.clearNotificationIcon(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Without this the pending refresh would keep firing while the screen is not in front;
		// onResume starts the cycle again.
		handler.removeMessages(MSG_REFRESH);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsAPI.activityStop(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the settings item is handled here; any other item goes to the default handling.
		if (item.getItemId() != R.id.settings)
			return super.onOptionsItemSelected(item);
		AnalyticsAPI.sendEvent(AnalyticsAPI.CATEGORY_MAIN_SCREEN, AnalyticsAPI.ACTION_MENU_CLICK,
				AnalyticsAPI.LABEL_SETTINGS);
		startActivity(new Intent(this, TaskPreferences.class));
		return true;
	}

	/**
	 * A click on a task opens its popup menu; Auto-Kill and Disable Auto-Kill show whichever applies.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final String packageName = adapter.getItem(position);
		// Read fresh on each click, so the menu offers Auto-Kill for a package not yet on the list
		// and Disable Auto-Kill for one that is, never both.
		boolean autoKill = autoKillDAO.getPackageList().contains(packageName);
		PopupMenuFixer.IPopupMenuWrapper popupMenu = PopupMenuFixer.createPopupMenu(this, v);
		popupMenu.inflate(R.menu.task_menu);
		popupMenu.getMenu().findItem(R.id.auto_kill).setVisible(!autoKill);
		popupMenu.getMenu().findItem(R.id.disable_auto_kill).setVisible(autoKill);
		popupMenu.setOnMenuItemClickListener(new PopupMenuFixer.MenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				String action;
				switch (item.getItemId()) {
				case R.id.kill:
					((ActivityManager) getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
					action = AnalyticsAPI.ACTION_CXT_KILL;
					break;
				case R.id.ignore:
					ignoreDAO.savePackage(packageName);
					action = AnalyticsAPI.ACTION_CXT_IGNORE;
					break;
				case R.id.auto_kill:
					autoKillDAO.savePackage(packageName);
					action = AnalyticsAPI.ACTION_CXT_AUTO_KILL;
					break;
				case R.id.disable_auto_kill:
					autoKillDAO.deletePackage(packageName);
					action = AnalyticsAPI.ACTION_CXT_DIS_AUTO_KILL;
					break;
				default:
					// Items not handled here return false with no event and no refresh.
					return false;
				}
				AnalyticsAPI.sendEvent(AnalyticsAPI.CATEGORY_CONTEXT, action, packageName);
				// Refreshing right away makes an ignored package leave the list at once rather
				// than after the interval.
				refresh();
				return true;
			}
		});
		popupMenu.show();
	}

	@Override
	public void handleMessage(Message msg) {
		refresh();
	}

	/**
	 * Shows the running tasks again and schedules the next refresh.
	 */
	private void refresh() {
		// Removed first, so calls from onResume, a menu action and the handler never leave two
		// refreshes queued.
		handler.removeMessages(MSG_REFRESH);
		List<String> tasks = getRunningPackages(this);
		// With mail and game running and mail ignored, only game remains.
		tasks.removeAll(ignoreDAO.getFilteredList(this));
		adapter.setInput(tasks);
		adapter.notifyDataSetChanged();
		// The interval comes from the default constant, parsed on each refresh.
		handler.sendEmptyMessageDelayed(MSG_REFRESH,
				Long.parseLong(Constants.REFRESH_INTERVAL_DEFAULT));
	}

	/**
	 * The packages of the running processes, each once.
	 */
	static List<String> getRunningPackages(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		List<String> packages = new ArrayList<String>();
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			for (String packageName : process.pkgList) {
				// contains keeps the first-seen order and drops duplicates, since several
				// processes can list the same package.
				if (!packages.contains(packageName))
					packages.add(packageName);
			}
		}
		return packages;
	}
}
