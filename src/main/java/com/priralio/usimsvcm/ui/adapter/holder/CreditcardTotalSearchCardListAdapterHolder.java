/*
 * Plain holder of one entry's image view and its name and info text views.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class CreditcardTotalSearchCardListAdapterHolder {
	public ImageView cardImageView;
	public TextView cardNameTextView;
	public TextView cardInfoTextView;
}
