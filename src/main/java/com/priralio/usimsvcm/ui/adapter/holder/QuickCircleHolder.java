/*
 * Plain holder of one entry's custom image and title, plus a barcode text view and barcode image
 * view.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.ui.custom.CustomImageView;

public class QuickCircleHolder {
	public CustomImageView cardImageView;
	public TextView titleTextView;
	
	public TextView barcodeTextView;
	public ImageView barcodeImageView;
}
