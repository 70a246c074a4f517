/*
 * Plain holder of one entry's views: an index header layout and title, a card image with two
 * texts, a button group, and an index.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyMobileHolder {
	public LinearLayout indexLayout;
	public TextView indexTitleTextView;

	public ImageView cardImage;
	public TextView cardTitleTextView;
	public TextView subTitleTextView;

	public LinearLayout buttonLayout;
	public ImageView buttonImage;
	public TextView buttonTextView;
	
	public int position;
}
