/*
 * Plain holder of one entry's title, subtitle and image views.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class EntryHolder{
	public TextView titleView;
	public TextView subtitleView;
	public ImageView imageView;
}
