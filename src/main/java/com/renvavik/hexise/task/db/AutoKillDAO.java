/*
 * Binds the shared package-list storage to the autoKillList table.
 */
package com.renvavik.hexise.task.db;

import android.database.sqlite.SQLiteOpenHelper;

public class AutoKillDAO extends TaskBaseDAO
{

	public AutoKillDAO(SQLiteOpenHelper helper)
	{
		super(helper, "autoKillList");
	}

}
