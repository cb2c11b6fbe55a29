/*
 * Shared compile-time constants: preference keys and their stored string codes, notification ids,
 * widget intent actions, database and table names, and the log tag. The preference choices are
 * kept as strings, for example "0" and "1" for the widget actions.
 */
package com.renvavik.hexise.task.core;

public interface Constants {
	String ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	String DATABASE_NAME = "hexise.task.db";

	/**
	 * Widget intent actions are prefixed with the package name, e.g.
	 * "com.renvavik.hexise.task.APPWIDGET_CLICK".
	 */
	public static final String WIDGET_CLICK = Constants.FULL_PACKAGE_NAME
			+ ".APPWIDGET_CLICK";
	/**
	 * Built the same way as WIDGET_CLICK, giving "com.renvavik.hexise.task.APPWIDGET_UPDATE". The
	 * qualified reference to FULL_PACKAGE_NAME, which is declared further down, compiles because
	 * it is a constant.
	 */
	public static final String UPDATE_ACTION = Constants.FULL_PACKAGE_NAME
			+ ".APPWIDGET_UPDATE";

	public static final String PREF_SHOW_NOTIFICATION = "show_notification";
	public static final String PREF_ASK_NOTIFICATION = "ask_notification";
	public static final String PREF_SERVICE_FOREGROUND_TASK = "show_service_foreground_task";
	public static final String PREF_SYSTEM_TASK = "show_system_task";
	public static final String PREF_AUTO_START = "auto_start";
	public static final String PREF_SHOW_AUTOKILL_NOTIFICATION = "show_autokill_notification";
	public static final String PREF_ENABLE_AUTOKILL = "enable_autokill";
	public static final String PREF_AUTOKILL_IGNORE = "autokill_ignore";
	public static final String PREF_TASK_CLICK_ACTION = "task_click_action";
	public static final String PREF_TASK_LONG_CLICK_ACTION = "task_long_click_action";
	public static final String PREF_DONATE = "donate";
	public static final String PREF_WIDGET_ACTION = "widget_action";
	public static final String PREF_WIDGET_INTERVAL = "widget_interval";
	/**
	 * Interval choices are stored as strings; the default is the second entry of
	 * REFRESH_INTERVAL_VALUES.
	 */
	public static final String REFRESH_INTERVAL_DEFAULT = "10000";
	public static final String WIDGET_ACTION_KILL = "0";
	public static final String WIDGET_ACTION_LAUNCH = "1";
	/**
	 * Codes 0 to 3 follow the same order as AnalyticsAPI.LABELS_TASK_CLICK: kill, popup, select,
	 * switch.
	 */
	public static final String TASK_CLICK_ACTION_KILL = "0";
	public static final String TASK_CLICK_ACTION_POPUP = "1";
	public static final String TASK_CLICK_ACTION_SELECT = "2";
	public static final String TASK_CLICK_ACTION_SWITCH = "3";
	public static final String[] REFRESH_INTERVAL_VALUES = { "5000",
			Constants.REFRESH_INTERVAL_DEFAULT, "20000", "30000", "60000",
			"300000", "-1" };
	public static final int NOTIFY_ICON = 1020;
	/**
	 * 1020 + 990 = 2010, so the auto-kill notification has its own id. It can be shown and
	 * cancelled independently of the ongoing icon.
	 */
	public static final int NOTIFY_AUTO_KILL = Constants.NOTIFY_ICON + 990;
	public static final String EXIT_NA = "exit_na";
	public static final String EXIT_REMOVE = "remove_notification";
	public static final String EXIT_KEEP = "keep_notification";
	public static final String KILLED_RESULT = "killedResult";
	public static final String KILLED_LIST = "killedList";
	/**
	 * PACKAGE_NAME and FULL_PACKAGE_NAME currently hold the same string.
	 */
	public static final String PACKAGE_NAME = "com.renvavik.hexise.task";
	public static final String FULL_PACKAGE_NAME = "com.renvavik.hexise.task";
	public static final String TAG = "hexise.task.manager";
	
	
	/**
	 * Table names inside DATABASE_NAME; TaskColumns.PACKAGE is the column name used with them.
	 */
	public static final String TABLE_IGNORE = "ignoreList";
	public static final String TABLE_AUTOKILL = "autoKillList";

	public interface TaskColumns {
		public static final String PACKAGE = "package";
	}
}
