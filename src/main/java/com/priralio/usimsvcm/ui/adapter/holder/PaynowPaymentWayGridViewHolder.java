/*
 * Plain holder of one grid cell's custom image view, tag image and label text.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.ui.custom.CustomImageView;

public class PaynowPaymentWayGridViewHolder {
	public CustomImageView contentImage;
	public ImageView contentTag;
	public TextView contentText;
}
