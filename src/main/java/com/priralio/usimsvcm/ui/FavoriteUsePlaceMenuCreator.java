/*
 * Builds the swipe menu for each favorite use place row with one delete item styled from app
 * resources. As the only item it sits at index 0, which is the index
 * FavoriteUsePlaceMenuClickListener deletes on.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.delete.SwipeMenu;
import com.priralio.usimsvcm.ui.delete.SwipeMenuCreator;
import com.priralio.usimsvcm.ui.delete.SwipeMenuItem;

class FavoriteUsePlaceMenuCreator implements SwipeMenuCreator {

    FavoriteUsePlaceMenuCreator(OptionMenuFavoriteUsePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // 삭제
        SwipeMenuItem deleteItem = new SwipeMenuItem( activity.getApplicationContext() );
        deleteItem.setBackground(R.drawable.delete_item_bg);
        deleteItem.setWidth(activity.getResources().getDimensionPixelOffset( R.dimen.delete_menu_width ));
        deleteItem.setIcon(R.drawable.favorite_delete_icon);
        menu.addMenuItem(deleteItem);
    }

    final OptionMenuFavoriteUsePlaceActivity activity;
}
