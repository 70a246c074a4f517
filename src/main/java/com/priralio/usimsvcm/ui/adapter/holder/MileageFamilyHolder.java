/*
 * Plain holder of one entry's name, number and mileage text views.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.TextView;

public class MileageFamilyHolder {
	public TextView nameTextView;
	public TextView numberTextView;
	public TextView mileageTextView;
}
