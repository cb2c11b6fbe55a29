/*
 * Routes analytics calls through a single lazily built backend and shields callers from analytics
 * failures. Each public static method gets the backend from getAPI(), calls the matching protected
 * do* hook, and catches any Throwable, logging it at debug level. On API level 7 (ECLAIR_MR1) and
 * above, getAPI() loads the subclass AnalyticsAPI7 by name; on older levels it uses this base
 * class, whose hooks do nothing. The string constants hold the fixed category, action and label
 * texts for events.
 */
package com.renvavik.hexise.task.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class AnalyticsAPI {
	
	/**
	 * Shared backend instance, created on first use by getAPI() and kept for the life of the
	 * process. Access is not synchronized.
	 */
	private static AnalyticsAPI api = null;
	
	/**
	 * Resolves the backend on first call and returns the cached one afterwards. If reflective
	 * loading fails, the exception is wrapped in IllegalStateException and api stays null. The
	 * public wrappers catch that and log it, so the next call tries loading again.
	 */
	private static AnalyticsAPI getAPI() {
		if (api == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
				// The subclass is named as a string and loaded with Class.forName, so this class
				// holds no compile-time reference to AnalyticsAPI7 or its tracker library.
				String apiClass = "com.renvavik.hexise.task.core.AnalyticsAPI7";
				try {
					// asSubclass throws ClassCastException if the loaded class does not extend
					// AnalyticsAPI. newInstance needs a public no-argument constructor.
					Class<? extends AnalyticsAPI> realClass = Class
							.forName(apiClass).asSubclass(AnalyticsAPI.class);
					api = realClass.newInstance();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			} else {
				// Below API level 7 the base class itself is used, so every call becomes a silent
				// no-op.
				api = new AnalyticsAPI();
			}
		}
		return api;
	}
	
	
	/**
	 * Catching Throwable rather than Exception also absorbs errors such as NoClassDefFoundError
	 * from the tracker library, so a lifecycle callback never fails because of analytics.
	 */
	public static void activityStart(Activity activity) {
		try {
			getAPI().doActivityStart(activity);
		} catch(Throwable e ) {
			Log.d(Constants.TAG, "Error when start Google Analytics tracker: ", e);
		}
	}
	
	public static void activityStop(Activity activity) {
		try {
			getAPI().doActivityStop(activity);
		} catch(Throwable e ) {
			Log.d(Constants.TAG, "Error when stop Google Analytics tracker: ", e);
		}
	}
		
	/**
	 * The four sendEvent overloads differ only in whether they pass a Context and a numeric value.
	 * Each swallows and logs failures in the same way.
	 */
	public static void sendEvent(String category, String action, String label) {
		try {
			getAPI().doSendEvent(category, action, label);
		} catch(Throwable e ) {
			Log.d(Constants.TAG, "Error when track Google Analytics event: ", e);
		}
	}
	
	
	public static void sendEvent(String category, String action, String label, long value) {
		try {
			getAPI().doSendEvent(category, action, label, value);
		} catch(Throwable e ) {
			Log.d(Constants.TAG, "Error when track Google Analytics event: ", e);
		}
	}
	
	/**
	 * The Context variants are for callers outside an Activity lifecycle; the subclass hands the
	 * context to the tracker before sending.
	 */
	public static void sendEvent(Context context, String category, String action, String label) {
		try {
			getAPI().doSendEvent(context, category, action, label);
		} catch(Throwable e ) {
			Log.d(Constants.TAG, "Error when track Google Analytics event: ", e);
		}
	}
	
	
	public static void sendEvent(Context context, String category, String action, String label, long value) {
		try {
			getAPI().doSendEvent(context, category, action, label, value);
		} catch(Throwable e ) {
			Log.d(Constants.TAG, "Error when track Google Analytics event: ", e);
		}
	}
	
	// Analytics API's
	
	protected void doActivityStart(Activity activity) {	}
	/**
	 * Empty default hooks, used as the no-op backend on old API levels; AnalyticsAPI7 overrides
	 * all six.
	 */
	protected void doActivityStop(Activity activity) {}	
	protected  void doSendEvent(String category, String action, String label) {}
	protected void doSendEvent(String category, String action, String label, long value) {}
	protected void doSendEvent(Context context, String category, String action, String label) {}
	protected void doSendEvent(Context context, String category, String action, String label, long value)  {}
	
	
	// Category
	public static final String CATEGORY_AUTO_KILL = "Auto-Kill";
	public static final String CATEGORY_CONTEXT = "Context Menu";	
	public static final String CATEGORY_WIDGET = "Widget";
	public static final String CATEGORY_MAIN_SCREEN = "Main Screen";
	public static final String CATEGORY_DIALOG = "Dialog";
	public static final String CATEGORY_PREF = "Preferences";
	
		
	// Action
	public static final String ACTION_BUTTON_CLICK = "Button Click";
	public static final String ACTION_MENU_CLICK = "Menu Click";
	public static final String ACTION_DLG_AUTO_KILL = "Auto-Kill List Dialog";
	public static final String ACTION_DLG_ABOUT = "About Dialog";
	public static final String ACTION_DLG_IGNORE = "Ignore List Dialog";
	public static final String ACTION_AUTO_KILL = "Auto-Kill Action";
	public static final String ACTION_WIDGET = "Widget Action";
	public static final String ACTION_DLG_QUIT = "Quit Dialog";
	public static final String ACTION_DLG_QUIT_REMEMBER = "Quit Dialog Remember Choice";
	
	// Action-Preferences
	public static final String ACTION_PREF_WIDGET_CLICK = "Widget Click Action";
	public static final String ACTION_PREF_WIDGET_INTERVAL = "Widget Refresh Interval";
	public static final String ACTION_PREF_SHOW_NOTIFY = "Show Notification Icon";
	public static final String ACTION_PREF_SHOW_SRV = "Show Service/Foreground Tasks";
	public static final String ACTION_PREF_SHOW_SYS = "Show System Tasks";
	public static final String ACTION_PREF_ENABLE_AUTO_KILL = "Enable Auto-Kill";
	public static final String ACTION_PREF_SHOW_AUTO_KILL_NOTIFY = "Show Auto-Kill Notification";
	public static final String ACTION_PREF_AUTO_KILL_IGNORED = "Auto-Kill Ignored Tasks";
	public static final String ACTION_PREF_AUTO_START = "Automatic Startup";
	public static final String ACTION_PREF_TASK_CLICK = "Task Click Action";
	public static final String ACTION_PREF_TASK_LONG_CLICK = "Task Long Click Action";
	public static final String ACTION_PREF_REACTIVATE = "Reactivate Application";
	public static final String ACTION_PREF_REMOVE_AD = "Remove Ad";
	
	//Action-Context Menu
	public static final String ACTION_CXT_UNINSTALL = "Uninstall";
	public static final String ACTION_CXT_SWITCH = "Switch";
	public static final String ACTION_CXT_KILL = "Kill";
	public static final String ACTION_CXT_DETAILS = "Force Stop/Details";
	public static final String ACTION_CXT_AUTO_KILL = "Auto-Kill";
	public static final String ACTION_CXT_DIS_AUTO_KILL = "Disable Auto-Kill";
	public static final String ACTION_CXT_IGNORE = "Ignore";
	public static final String ACTION_CXT_MARKET = "Search In Google Play";
	
	// Label
	public static final String LABEL_KILL_TASKS = "Kill Tasks";
	public static final String LABEL_SELECT_ALL = "Select All";
	public static final String LABEL_DESELECT_ALL = "Deselect All";
	public static final String LABEL_REFRESH = "Refresh";
	public static final String LABEL_PREFERENCES = "Preferences";
	public static final String LABEL_SETTINGS = "Settings";
	public static final String LABEL_HELP = "Help/FAQ";
	public static final String LABEL_DLG_ABOUT_SHOW = "Show About Dialog";
	public static final String LABEL_DLG_ABOUT_RATE = "Rate";
	public static final String LABEL_DLG_ABOUT_MORE = "More Apps";
	public static final String LABEL_AUTO_KILL_LIST = "Open Auto-Kill List";
	public static final String LABEL_IGNORE_LIST = "Open Ignore List";
	public static final String LABEL_DLG_REMOVE = "Remove";
	public static final String LABEL_DLG_REMOVE_ALL = "Remove All";
	public static final String LABEL_DLG_QUIT_REMOVE = "Remove Notification Icon";
	public static final String LABEL_DLG_QUIT_KEEP = "Keep Notification Icon";
	public static final String LABEL_LAUNCH_APP = "Launch Task Manager";
	public static final String LABEL_AUTO_KILL_SELECT = "Auto-Kill Select";
	public static final String LABEL_IGNORE_SELECT = "Ignore Select";
	public static final String LABEL_WIDGET_CLICK_KILL = "Kill All Running Tasks";
	/**
	 * Same text as LABEL_LAUNCH_APP, so events sent with either label cannot be told apart by
	 * label alone.
	 */
	public static final String LABEL_WIDGET_LAUNCH_APP = "Launch Task Manager";
	public static final String LABEL_ENABLE_WIDGET = "Enable Widget";
	public static final String LABEL_PAYMENT_CLICKED = "Reactivate Application Click";
	public static final String LABEL_PAYMENT_DOWNLOAD = "Payment Module Download";
	public static final String LABEL_PAYMENT_NOT_INSTALLED = "Payment Module Not Installed";
	public static final String LABEL_PAYMENT_INSTALLED = "Payment Module Installed";
	
	// Task Click Action
	public static final String[] LABELS_TASK_CLICK = new String[] { "Kill Task", "Popup Menu", "Select/Unselect", "Switch To" };

}
