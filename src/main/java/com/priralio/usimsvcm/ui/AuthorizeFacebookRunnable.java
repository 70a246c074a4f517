/*
 * Restarts Facebook authorization on the listener's activity with that activity's stored
 * permissions, and sends the outcome to a new UsePlaceDetailSnsListener.
 */
package com.priralio.usimsvcm.ui;

class AuthorizeFacebookRunnable implements Runnable {

	final UsePlaceSnsErrorListener listener;

	AuthorizeFacebookRunnable(UsePlaceSnsErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		listener.activity.faceBookHelper.authorize(
				listener.activity,
				listener.activity.facebookPermissions,
				0,
				new UsePlaceDetailSnsListener(listener.activity));
	}
}
