/*
 * A BaseAdapter over a plain List for list views. Subclasses supply only bindView, which fills a
 * row view from one item. getView inflates mLayout when no recycled view is given and binds the
 * item at that position. The list can be set at construction or later with setInput.
 */
package com.renvavik.hexise.task.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class POJOListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected int mLayout;
	protected List<T> items;
	protected LayoutInflater mInflater;

	public POJOListAdapter(Context context, int layout) {
		// Leaves items null, so getCount throws NullPointerException until setInput supplies a
		// list.
		this(context, layout, null);
	}

	public POJOListAdapter(Context context, int layout, List<T> data) {
		mContext = context;
		items = data;
		mLayout = layout;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged is not called here, so a visible list changes
	 * only when that is called separately.
	 */
	public void setInput(List<T> data) {
		items = data;
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A position past the end throws IllegalStateException with the position in the message,
		// instead of an IndexOutOfBoundsException from the list.
		if (position >= getCount())
			throw new IllegalStateException(
					"list do not have any element at position " + position);

		final View v;
		// A recycled convertView is reused as is, so bindView must set every field it shows to
		// clear values left from an earlier item.
		if (convertView == null) {
			v = newView(parent, position);
		} else {
			v = convertView;
		}

		bindView(v, mContext, getItem(position));
		return v;
	}

	/**
	 * Inflates with attachToRoot false, so the parent's layout params apply but the adapter view
	 * adds the row itself.
	 */
	protected View newView(ViewGroup parent, int position) {
		return mInflater.inflate(mLayout, parent, false);
	}

	public List<T> getItems() {
		return items;
	}

	abstract protected void bindView(View v, Context context, T item);
}
