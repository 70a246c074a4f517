/*
 * Shows the shared progress dialog, with the dialog's cancel listener and progress message,
 * whenever load progress reports 10 or less; the page client hides it again on finish or error.
 */
package com.priralio.usimsvcm.ui.custom;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

//웹용 클라이언트
class WebProgressClient extends WebChromeClient {

	final CustomDialog dialog;

	WebProgressClient(CustomDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onProgressChanged(WebView view, int progress)
	{
		if (progress <= 10)
		{
			ProgressDialogUtility.showProgressDialog(this.dialog.activity,this.dialog.cancelListener, this.dialog.getResources().getString(R.string.progress_message));
		}
	}
}
