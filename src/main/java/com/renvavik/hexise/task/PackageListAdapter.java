package com.renvavik.hexise.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvavik.hexise.task.core.POJOListAdapter;

import java.util.List;

/**
 * Shows one package name a row; serves the task list and the auto-kill summary.
 */
public class PackageListAdapter extends POJOListAdapter<String> {

	public PackageListAdapter(Context context, List<String> packages) {
		super(context, android.R.layout.simple_list_item_1, packages);
	}

	/**
	 * The cast in bindView holds because simple_list_item_1 is a single TextView; another row
	 * layout would break it.
	 */
	@Override
	protected void bindView(View v, Context context, String item) {
		((TextView) v).setText(item);
	}
}
