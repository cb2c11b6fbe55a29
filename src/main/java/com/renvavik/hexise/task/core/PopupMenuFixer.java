/*
 * Picks a popup menu implementation by API level behind one interface, so callers use a single API
 * for both. createPopupMenu returns a wrapper around the support-library PopupMenu below Honeycomb
 * and around the framework PopupMenu from Honeycomb on. Callers inflate a menu resource, set a
 * MenuItemClickListener, then show the popup.
 */
package com.renvavik.hexise.task.core;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public abstract class PopupMenuFixer {

	public interface IPopupMenuWrapper {

		public void inflate(int menuRes);

		public Menu getMenu();

		public void show();

		public void dismiss();

		public void setOnMenuItemClickListener(
				MenuItemClickListener menuItemClickListener);
	}

	public interface MenuItemClickListener {
		public boolean onMenuItemClick(MenuItem item);
	}

	public static IPopupMenuWrapper createPopupMenu(Context context, View anchor) {

		// Below API level 11 the framework has no PopupMenu class, so the support-library version
		// is used there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return new PopupMenuWrapper(context, anchor);
		} else {
			return new PopupMenuWrapper11(context, anchor);
		}
	}

}
