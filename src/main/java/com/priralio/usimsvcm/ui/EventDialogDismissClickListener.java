/*
 * Click listener that closes the event activity's dialog managed under id 0 on any click of the
 * view it is attached to.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class EventDialogDismissClickListener implements View.OnClickListener {
	final EventDetailActivity activity;
	
	EventDialogDismissClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(0);
	}
}
