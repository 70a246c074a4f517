/*
 * Plain holder of one entry's views: a main layout with its text and image, and bank name and
 * number texts.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UbitouchListViewHolder {
	public LinearLayout mainCardLayout;
	public TextView mainCardTextView;
	public ImageView mainCardImageView;
	public TextView bankNameTextView;
	public TextView cardNumTextView;
}
