/*
 * Runs the login of the activity's twitterHelper off the UI thread; the result goes to a
 * CouponDetailSnsListener2, not back through this task.
 */
package com.priralio.usimsvcm.ui;

import android.os.AsyncTask;

class CouponDetailLoginTask extends AsyncTask<Void, Integer, Void> {
	final CouponDetailActivity activity;

    CouponDetailLoginTask(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
    	// Nothing is passed on to onPostExecute.
    	activity.twitterHelper.login(activity.context, new CouponDetailSnsListener2(activity));
        return null;
    }
}
