/*
 * Supplies the swipe menu for OptionMenuMyStoreActivity's lists by adding one delete item to each
 * menu it is asked to build.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuCreator;
import com.priralio.usimsvcm.ui.delete.SwipeMenuItem;

class MyStoreDeleteMenuCreator implements SwipeMenuCreator {
	final OptionMenuMyStoreActivity activity;

    MyStoreDeleteMenuCreator(OptionMenuMyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is built with the application context, not the activity.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());

        deleteItem.setBackground(R.drawable.bg_delete);
        // getDimensionPixelOffset truncates to whole pixels, so the width is small_button_width
        // rounded down.
        deleteItem.setWidth(activity.getResources().getDimensionPixelOffset(R.dimen.small_button_width));
        deleteItem.setIcon(R.drawable.btn_delete_02);

        menu.addMenuItem(deleteItem);
    }
}
