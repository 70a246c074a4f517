/*
 * Plain holder of one entry's image and its count and cost texts.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class HipassMonthHistoryHolder {
	public ImageView monthImageView;
	public TextView totalCountTextView;
	public TextView totalCostTextView;
}
