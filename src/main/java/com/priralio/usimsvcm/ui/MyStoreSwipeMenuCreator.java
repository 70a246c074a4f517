/*
 * Builds the same single delete item as MyStoreDeleteMenuCreator for OptionMenuMyStoreActivity's
 * swipe menus; a style change made in one creator does not reach the other.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuCreator;
import com.priralio.usimsvcm.ui.delete.SwipeMenuItem;

class MyStoreSwipeMenuCreator implements SwipeMenuCreator {
	final OptionMenuMyStoreActivity activity;
	
	MyStoreSwipeMenuCreator(OptionMenuMyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());

		deleteItem.setBackground(R.drawable.bg_delete);
		// Truncated to whole pixels, as getDimensionPixelOffset always does.
		deleteItem.setWidth(activity.getResources().getDimensionPixelOffset(R.dimen.small_button_width));
		deleteItem.setIcon(R.drawable.btn_delete_02);

		menu.addMenuItem(deleteItem);
	}
}
