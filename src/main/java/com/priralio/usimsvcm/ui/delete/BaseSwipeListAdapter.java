package com.priralio.usimsvcm.ui.delete;

import android.widget.BaseAdapter;

/**
 * Adapter of a SwipeMenuListView: the list puts each of its row views beside the row's swipe menu.
 */
public abstract class BaseSwipeListAdapter extends BaseAdapter {
}
