/*
 * Plain holder of one grid cell's views: content, tag and default images, a text, and the
 * enclosing frame.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class PaymentGridViewHolder {
	public ImageView contentImage;
	public ImageView contentTag;
	public ImageView defaultImage;
	public TextView contentText;
	public FrameLayout contentLayout;
}
