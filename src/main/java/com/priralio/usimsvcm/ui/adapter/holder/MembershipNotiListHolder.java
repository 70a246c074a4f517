/*
 * Plain holder of one entry's new-mark image and its info and date texts.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class MembershipNotiListHolder {
	public ImageView newImageView;

	public TextView infoTextView;
	public TextView dateTextView;
}
