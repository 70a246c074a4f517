/*
 * Plain holder of one entry's date and cost text views.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.TextView;

public class HipassRealTimeHistoryHolder {
	public TextView outDateTextView;
	public TextView payCostTextView;
}
