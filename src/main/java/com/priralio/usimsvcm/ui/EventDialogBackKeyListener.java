/*
 * Key listener for the event activity's dialog that closes the dialog managed under id 0 when the
 * back key is released.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class EventDialogBackKeyListener implements DialogInterface.OnKeyListener {
	final EventDetailActivity activity;
	
	EventDialogBackKeyListener(EventDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			activity.dismissDialog(0);
		}
		// Returning true consumes every key, including the back key-down and all non-back keys, so
		// the dialog's own key handling never runs.
		return true;
	}
}
