package com.priralio.usimsvcm.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

/**
 * Uploads the ticket share to the chosen SNS off the UI thread.
 */
class SnsUploadTask extends AsyncTask<String, Void, String> {

	final TicketDetailActivity activity;

	SnsUploadTask(TicketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// params: the SNS type, then the message.
		try {
			activity.uploadToSns(params[0], params[1]);
		} catch (Exception e) {
			e.printStackTrace();
			return activity.getString(R.string.toast_server_error);
		}
		return null;
	}

	public synchronized void cancelUpload() {
		this.cancel(true);
	}

	@Override
	protected void onPostExecute(String result) {
		// Clears the activity's task so the next share can start one.
		activity.cancelUploadTask();
		// A failed upload closes the progress dialog and shows its message, as the SNS listener does.
		if (result != null) {
			ProgressDialogUtility.dismissProgressDialog();
			Utility.showToast(activity, result, Toast.LENGTH_SHORT);
		}
	}
}
