/*
 * Plain holder of one entry's views: image, name and info texts, state image and text, and a
 * button layout.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CreditcardTotalAllCardListAdapterHolder {
	public ImageView cardImageView;
	public TextView cardNameTextView;
	public TextView cardInfoTextView;
	public ImageView cardStateImageView;
	public TextView cardStateTextView;
	public LinearLayout cardApplyButton;
}
