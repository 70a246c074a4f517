/*
 * Plain holder of three views for one entry: two images and a count text.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class CreditcardMainAdapterHolder {
	public ImageView cardNameImageView;
	public ImageView cardCountImageView;
	public TextView cardCountTextView;
}
