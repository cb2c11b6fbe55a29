/*
 * Shares package-name storage among subclasses, each bound to one table with a package column.
 * getPackageList reads the stored names, and savePackage calls it first to avoid adding a name
 * twice.
 */
package com.renvavik.hexise.task.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskBaseDAO
{
	protected SQLiteOpenHelper helper;
	protected String table;
	
	public TaskBaseDAO(SQLiteOpenHelper helper, String table)
	{
		this.helper = helper;
		this.table = table;
	}

	public void savePackage(String packageName)
	{
		List<String> packageList = getPackageList();

		// Scans the whole list before inserting. Even without this check, the primary key on
		// package would reject a duplicate, and insert returns -1 rather than throwing.
		if (!packageList.contains(packageName))
		{
			ContentValues values = new ContentValues();
			values.put("package", packageName);
			helper.getWritableDatabase().insert(table, "package", values);
		}
	}

	public void deletePackage(String packageName)
	{
		// Matches the name exactly; deleting a name that is not stored changes nothing.
		helper.getWritableDatabase().delete(table, "package=?",
				new String[] { packageName });
	}

	public List<String> getPackageList()
	{
		Cursor cursor = null;
		List<String> packages = new ArrayList<String>();
		try
		{
			// Reads every row, which holds only the package column.
			cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, null);
			while (cursor.moveToNext())
			{
				String packageName = cursor.getString(cursor
						.getColumnIndex("package"));
				packages.add(packageName);
			}
		}
		catch (Throwable e)
		{
			// on any failure, return whatever was read so far
		}
		finally
		{
			// The cursor stays null if the query itself threw, so this check avoids a second
			// exception.
			if (cursor != null)
				cursor.close();
		}
		return packages;
	}
}
