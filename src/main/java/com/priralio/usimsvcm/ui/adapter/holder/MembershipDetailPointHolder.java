/*
 * Plain holder of one entry's description image and text, plus point, store and use-date text
 * views.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class MembershipDetailPointHolder {
	public ImageView descriptionImageView;
	public TextView descriptionTextView;
	public TextView membershipPointTextView;
	public TextView storeTextView;
	public TextView useDateTextView;
}
