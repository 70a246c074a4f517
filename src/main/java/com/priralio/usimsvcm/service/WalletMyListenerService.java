/*
 * Peer listener service for a connected watch. It forwards each received message bundle to
 * WatchBundleGettering and starts or stops that service along with the peer link. The other
 * callbacks only log, and onUnbind also defers to the base class.
 */
package com.priralio.usimsvcm.service;

import android.content.Intent;
import android.os.Bundle;

import com.lge.watch.r1.PeerListenerService;
import com.priralio.usimsvcm.service.watch.WatchBundleGettering;
import com.priralio.usimsvcm.util.DebugMsg;

public class WalletMyListenerService extends PeerListenerService {
	private static final String LOG_TAG = "WalletMyListenerService";

	public WalletMyListenerService() {
		super();

		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH MyListenerService");
	}

	@Override
	public void onConnected() {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onConnected()");
	}

	@Override
	public void onCreatePeerListenerService() {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onCreatePeerListenerService");
		// Starting WatchBundleGettering without extras when the listener is created gets it
		// running before any message arrives.
		startService(new Intent(getApplicationContext(), WatchBundleGettering.class));
	}

	@Override
	public void onDestroyPeerListenerService() {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onDestroyPeerListenerService");
	}

	@Override
	public void onDisconnected() {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onDisconnected()");

		// On disconnect, both the worker service and this listener are stopped.
		stopService(new Intent(getApplicationContext(), WatchBundleGettering.class));
		stopSelf();
	}

	@Override
	public void onPropertyChange(boolean isLocal, String changedKey) {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onPropertyChange() isLocal="
				+ isLocal + ", changedKey=" + changedKey);

	}

	@Override
	public void onReceiveMessage(Bundle message) {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onReceiveMessage() message=" + message);

		// Each message goes out as the Bundle extra of a new start command; repeated startService
		// calls reach the same running service instead of creating another.
		Intent intent = new Intent(getApplicationContext(), WatchBundleGettering.class);
		intent.putExtra("Bundle", message);
		startService(intent);
	}

	@Override
	public void onStartCommandPeerListenerService(Intent intent, int flags, int startId) {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onStartCommandPeerListenerService");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		DebugMsg.v(LOG_TAG, ">>>>>>>>>>>>>>> SmartWallet Watch AIRMH onUnbind()");
		return super.onUnbind(intent);
	}
}
