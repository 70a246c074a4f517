/*
 * Plain holder of one entry's views: card, type and new-mark images, three texts and an issuance
 * button group, plus a thumbnail string and an index.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MembershipHolder {
	public ImageView cardImageView;

	public ImageView typeImageView;
	public ImageView newImageView;

	public TextView titleTextView;
	public TextView subTitleTextView;

	public TextView infoTextView;

	public LinearLayout issuanceBtnLayout;
	public ImageView issuanceImg;
	public TextView issuanceTextView;

	public String thumbnailUrl;
	public int position;
}
