/*
 * Creates and upgrades the SQLite database behind ignoreList and autoKillList. On a fresh install,
 * onCreate builds both tables and seeds ignoreList with four default packages. An older database
 * goes through onUpgrade instead, which adds only autoKillList, so its ignoreList gets no seeded
 * rows.
 */
package com.renvavik.hexise.task.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TaskDBHelper extends SQLiteOpenHelper
{
	/**
	 * Changing this number makes SQLiteOpenHelper call onUpgrade, but onUpgrade creates the table
	 * only when newVersion is 2.
	 */
	private static final int DATABASE_VERSION = 2;

	public TaskDBHelper(Context context)
	{

		super(context, "hexise.task.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS ignoreList (package TEXT PRIMARY KEY)");
		db.execSQL("CREATE TABLE IF NOT EXISTS autoKillList (package TEXT PRIMARY KEY)");
		addDefaultToIgnore(db);
	}

	private void addDefaultToIgnore(SQLiteDatabase db)
	{
		addToIgnore(db, "com.renvavik.hexise.task");
		addToIgnore(db, "com.android.alarmclock");
		addToIgnore(db, "com.android.deskclock");
		addToIgnore(db, "com.htc.android.worldclock");
	}

	private void addToIgnore(SQLiteDatabase db, String packageName)
	{
		ContentValues values = new ContentValues();
		values.put("package", packageName);
		db.insert("ignoreList", "package", values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w("hexise.task.manager", "Upgrade database from version "
				+ oldVersion + " to version " + newVersion);
		if (newVersion == 2)
		{
			// IF NOT EXISTS keeps this statement from failing when autoKillList is already
			// present.
			db.execSQL("CREATE TABLE IF NOT EXISTS autoKillList (package TEXT PRIMARY KEY)");
		}
	}

}
