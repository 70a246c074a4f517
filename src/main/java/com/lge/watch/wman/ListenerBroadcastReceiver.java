/*
 * Receives the local broadcasts registered by PeerListenerServiceForWman and routes them back into
 * that service. File results go to onReceiveMessage with the embedded bundle, which is passed as
 * null when that extra is missing. Property results go to onPropertyChange with the local flag and
 * key.
 */
package com.lge.watch.wman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ListenerBroadcastReceiver
extends BroadcastReceiver {
	final PeerListenerServiceForWman service;

	ListenerBroadcastReceiver(PeerListenerServiceForWman service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		Log.d("PeerListenerService", "onReceive :" + intent.getAction());
		if (PeerListenerServiceForWman.KEY_ACTION_FILE_BR_RESULT.equals(intent.getAction())) {
			this.service.onReceiveMessage(intent.getBundleExtra(PeerListenerServiceForWman.KEY_EXTRA_BUNDLE));
			Log.d("PeerListenerService", "onReceiveMessage for file");
		} else if (PeerListenerServiceForWman.KEY_ACTION_PROPERTY_BR_RESULT.equals(intent.getAction())) {
			// A missing local flag defaults to false, so the change is handled as a peer property.
			this.service.onPropertyChange(
					intent.getBooleanExtra(PeerListenerServiceForWman.KEY_EXTRA_IS_LOCAL_PROPERTY, false),
					intent.getStringExtra(PeerListenerServiceForWman.KEY_EXTRA_PROPERTY_KEY));
			Log.d("PeerListenerService", "onReceiveMessage for property changed");
		} else {
			Log.d("PeerListenerService", "other action");
		}
	}

}
