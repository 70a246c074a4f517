/*
 * Plain holder of one entry's title and state texts, an image, and an image button.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class MembershipDirectHolder {
	public TextView titleTextView;
	public TextView stateTextView;

	public ImageView cardImageView;
	public ImageButton directRegImageButton;
}
