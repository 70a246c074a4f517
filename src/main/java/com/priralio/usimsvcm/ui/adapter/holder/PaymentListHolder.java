/*
 * Plain holder of one entry's title text, a detail image inside a frame layout, and a nested
 * custom grid view.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.ui.custom.CustomGridView;

public class PaymentListHolder {
	public TextView paymentListTitleTextView;
	public ImageView detailImageView;
	public CustomGridView detailGridView;
	public FrameLayout detailImageLayout;
}
