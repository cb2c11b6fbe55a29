/*
 * Adapts the framework PopupMenu, available from API level 11, to IPopupMenuWrapper. Calls are
 * passed to the wrapped popup; only inflation takes a different route.
 */
package com.renvavik.hexise.task.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class PopupMenuWrapper11 implements PopupMenuFixer.IPopupMenuWrapper {

	private PopupMenu popupMenu;
	private PopupMenuFixer.MenuItemClickListener listener;

	protected PopupMenuWrapper11(Context context, View anchor) {
		popupMenu = new PopupMenu(context, anchor);
	}

	@Override
	public void inflate(int menuRes) {
		// Inflates through getMenuInflater into getMenu, because PopupMenu.inflate(int) exists
		// only from API level 14.
		popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
	}

	@Override
	public void setOnMenuItemClickListener(PopupMenuFixer.MenuItemClickListener itemListener) {
		listener = itemListener;
		// Installs a bridge that forwards clicks to the stored listener, returning false when no
		// listener is set.
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						return listener != null ? listener.onMenuItemClick(item)
								: false;
					}
				});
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
}
