/*
 * Plain holder of one entry's views: three text views and an image, then a second image, label and
 * button layout.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BcCreditcardHolder {
	public TextView bcCreditcardTitleTextView;
	public TextView bcCreditcardNameTextView;
	public TextView bcCreditcardInfoTextView;
	public ImageView bcCreditcardImgView;

	public ImageView mainCreditcardImgView;
	public TextView mainCreditcardTextView;
	public LinearLayout mainCreditcardBtnLayout;

	/**
	 * Defaults to 0 until assigned.
	 */
	public int position;
}
