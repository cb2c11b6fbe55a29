/*
 * Reads the package names stored in the ignoreList table. Unless the show_system_task preference
 * is on, it also adds two fixed package names to the returned list.
 */
package com.renvavik.hexise.task.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.util.List;

public class IgnoreDAO extends TaskBaseDAO
{

	public IgnoreDAO(SQLiteOpenHelper helper)
	{
		super(helper, "ignoreList");
	}


	public List<String> getFilteredList(Context context){
		List<String> ignoreList = getPackageList();
		
		boolean showSys = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_system_task", false);
		if (!showSys)
		{
			// These names go only into the returned list, never into the table, and nothing checks
			// whether they are already stored, so they can appear twice.
			ignoreList.add("com.android.htccontacts");
			ignoreList.add("com.android.email");
		}
		return ignoreList;
	}
}
