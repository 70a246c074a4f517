package com.priralio.usimsvcm.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class UsePlaceRequestTask extends AsyncTask<String, Void, String> {

	final UsePlaceDetailActivity activity;
	private boolean cancelRequested = false;

	public UsePlaceRequestTask(UsePlaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Expects two params, passed to uploadToSns in order. A thrown exception is printed and
		// the SNS error text is the result; otherwise the result is null.
		try {
			activity.uploadToSns(params[0], params[1]);
		} catch (Exception e) {
			e.printStackTrace();
			return activity.getString(R.string.sns_post_error);
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Both methods are synchronized so the flag set here is seen by other threads.
	 */
	public synchronized void cancelTask() {
		this.cancel(true);
		cancelRequested = true;
	}

	public synchronized boolean isCancelRequested() {
		return cancelRequested;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	/**
	 * Runs after every completed upload, whatever uploadToSns did. AsyncTask skips onPostExecute
	 * once the task is cancelled.
	 */
	protected void handleResult(String result) {
		activity.cancelSnsUpload();
		// A failed upload closes the progress dialog and shows its message.
		if (result != null) {
			ProgressDialogUtility.dismissProgressDialog();
			Utility.showToast(activity, result, Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}
}
