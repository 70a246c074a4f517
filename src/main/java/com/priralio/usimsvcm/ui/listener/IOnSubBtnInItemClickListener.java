/*
 * Click callbacks for buttons inside list or grid items, identified by adapter and key, or by
 * positions.
 */
package com.priralio.usimsvcm.ui.listener;

import android.view.View;
import android.widget.BaseAdapter;

public interface IOnSubBtnInItemClickListener {
    public void onSubBtnInItemClick(BaseAdapter adpter,View view,int key);
    public void onGridItemButtonClick(int itemPosition, int buttonPosition);
}
