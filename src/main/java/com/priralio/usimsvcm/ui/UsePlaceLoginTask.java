/*
 * Runs the Twitter helper's login off the main thread and passes a new UsePlaceFacebookListener,
 * which opens the SNS dialog when the login completes.
 */
package com.priralio.usimsvcm.ui;

import android.os.AsyncTask;

class UsePlaceLoginTask extends AsyncTask<Void, Void, Void> {

	final UsePlaceDetailActivity activity;

	UsePlaceLoginTask(UsePlaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.twitterHelper.login(activity.appContext, new UsePlaceFacebookListener(activity));
		return null;
	}
}
