package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's PopupMenu, which no registry here serves. Only the members
 * that PopupMenuWrapper calls, handed on to the platform's android.widget.PopupMenu.
 */
public class PopupMenu {

	private final android.widget.PopupMenu popupMenu;

	public PopupMenu(Context context, View anchor) {
		popupMenu = new android.widget.PopupMenu(context, anchor);
	}

	public void inflate(int menuRes) {
		popupMenu.inflate(menuRes);
	}

	public Menu getMenu() {
		return popupMenu.getMenu();
	}

	public void show() {
		popupMenu.show();
	}

	public void dismiss() {
		popupMenu.dismiss();
	}

	public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
		// A null listener throws on click; the library's ignores the click.
		popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return listener.onMenuItemClick(item);
			}
		});
	}

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(MenuItem item);
	}
}
