/*
 * Plain holder of one entry's views, grouped as title texts, images, a rate, date and distance
 * block, a download button and two icons, plus a thumbnail string and an index.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponHolder {
	public TextView titleTextView;
	public TextView subTitleTextView;

	public ImageView couponImgView;
	public ImageView newImageView;
	public ImageView typeImageView;

	public RelativeLayout rateLayout;
	public TextView rateTextView;
	public TextView dateTextView;
	public TextView distanceTextView;

	public LinearLayout downloadBtnLayout;
	public ImageView downloadImageView;
	public TextView downloadTextView;

	public ImageView shopIconImageView;
	public ImageView nfcImageView;

	/**
	 * Not a view: a string kept beside the views, null until assigned.
	 */
	public String thumbnailUrl;
	public int position;
}
