/*
 * Plain holder of four text views: a label, then total, non-expiring and expiring mileage.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.TextView;

public class MileageSearchHolder {
	public TextView distinguishmentTextView;
	public TextView totalMileageTextView;
	public TextView nonExpireMileageTextView;
	public TextView expireMileageTextView;
}
