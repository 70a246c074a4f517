/*
 * Plain holder of five text views for one entry: date, product, method, cost and state.
 */
package com.priralio.usimsvcm.ui.adapter.holder;

import android.widget.TextView;

public class PaynowDetailTransactionHolder {
	public TextView useDateTextView;
	public TextView productNameTextView;
	public TextView transactionWayTextView;
	public TextView costTextView;
	public TextView stateTextView;
}
