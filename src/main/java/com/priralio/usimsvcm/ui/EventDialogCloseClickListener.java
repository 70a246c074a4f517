/*
 * Click listener that dismisses the event activity's dialog managed under id 0 whenever its view
 * is tapped.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class EventDialogCloseClickListener implements View.OnClickListener {
	final EventDetailActivity activity;
	
	EventDialogCloseClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDialog(0);
	}
}
