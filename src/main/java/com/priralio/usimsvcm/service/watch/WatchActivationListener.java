/*
 * Reacts to the watch link activation that WatchBundleGettering starts. On success it creates a
 * message listener, stores it on that service and registers it with the peer app; failure and
 * deactivation are only logged.
 */
package com.priralio.usimsvcm.service.watch;

import com.lge.watch.r1.Peer;
import com.lge.watch.r1.PeerLink;
import com.priralio.usimsvcm.util.DebugMsg;

class WatchActivationListener implements PeerLink.ActivationListener {

    final WatchBundleGettering gettering;

    WatchActivationListener(WatchBundleGettering gettering) {
        this.gettering = gettering;
    }

	@Override
	public void onActivated() {
		DebugMsg.v("[CHECK]", "SmartWallet Watch AIRMH onActivated() Listener Null");
		gettering.messageListener = new WatchMessageListener(this);
		Peer.App.addMessageListener(gettering.messageListener);
	}

	@Override
	public void onActivationFailed() {
		DebugMsg.v("[CHECK]", "SmartWallet Watch AIRMH onActivationFailed()");
	}

	@Override
	public void onDeactivated() {
		DebugMsg.v("[CHECK]", "SmartWallet Watch AIRMH onDeactivated()");
	}
}
