/*
 * Plain holder of three frame layouts, left, right and bottom, each paired with its own text view.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.FrameLayout;
import android.widget.TextView;

public class HeaderViewHolder {
	public FrameLayout leftLayout;
	public TextView headerLeftTextView;
	public FrameLayout rightLayout;
	public TextView headerRightTextView;
	public FrameLayout bottomLayout;
	public TextView headerBottomTextView;
}
