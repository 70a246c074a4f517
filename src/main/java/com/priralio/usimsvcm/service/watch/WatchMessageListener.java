/*
 * A message listener registered on the peer app once the watch link activates. Each callback runs
 * the base handling first, then logs the message, and for a send failure the error code as well;
 * nothing else is done.
 */
package com.priralio.usimsvcm.service.watch;

import android.os.Bundle;

import com.lge.watch.r1.PeerApp;
import com.priralio.usimsvcm.util.DebugMsg;

class WatchMessageListener extends PeerApp.MessageListener {

    final WatchActivationListener activationListener;

    WatchMessageListener(WatchActivationListener activationListener) {
        this.activationListener = activationListener;
    }

	@Override
	public void onReceiveMessage(Bundle message) {
		// Every callback calls toString on the message, so it must not be null.
		super.onReceiveMessage(message);
		DebugMsg.v("[CHECK]", "SmartWallet Watch AIRMH onReceiveMessage : "+message.toString());

	}

	@Override
	public void onSendFailure(Bundle message, int errorCode) {
		super.onSendFailure(message, errorCode);
		DebugMsg.v("[CHECK]", "SmartWallet Watch AIRMH onSendFailure message : "+message.toString() +" ErrorCoed : "+errorCode);
	}

	@Override
	public void onSendSuccess(Bundle message) {
		super.onSendSuccess(message);
		DebugMsg.v("[CHECK]", "SmartWallet Watch AIRMH onSendSuccess: "+message.toString());
	}

}
