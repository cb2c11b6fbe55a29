/*
 * Adapts the support-library PopupMenu to IPopupMenuWrapper for pre-Honeycomb devices. Each call
 * is passed straight to the wrapped popup.
 */
package com.renvavik.hexise.task.core;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

class PopupMenuWrapper implements PopupMenuFixer.IPopupMenuWrapper {

	private PopupMenu popupMenu;
	/**
	 * Read when a click arrives, not when the bridge is installed. A null listener makes clicks
	 * report false, meaning not handled.
	 */
	private PopupMenuFixer.MenuItemClickListener listener;

	protected PopupMenuWrapper(Context context, View anchor) {
		popupMenu = new PopupMenu(context, anchor);
	}

	@Override
	public void inflate(int menuRes) {
		popupMenu.inflate(menuRes);
	}

	@Override
	public Menu getMenu() {
		return popupMenu.getMenu();
	}

	@Override
	public void show() {
		popupMenu.show();
	}

	@Override
	public void dismiss() {
		popupMenu.dismiss();
	}

	@Override
	public void setOnMenuItemClickListener(PopupMenuFixer.MenuItemClickListener itemListener) {
		listener = itemListener;
		// Bridges the support-library listener type to the project's MenuItemClickListener. Each
		// call installs a new bridge, replacing the previous one.
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						return listener != null ? listener.onMenuItemClick(item)
								: false;
					}
				});
	}
}
