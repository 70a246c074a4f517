/*
 * Shows the shared progress dialog, with the activity's cancel listener and the request data text,
 * whenever a page reports load progress of 10 or below. Dismissing it is left to other callbacks.
 */
package com.priralio.usimsvcm.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

class MembershipProvisionChromeClient extends WebChromeClient {
    final MembershipProvisionActivity activity;

    MembershipProvisionChromeClient(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if(progress <= 10)
        {
            ProgressDialogUtility.showProgressDialog( activity, activity.cancelListener, activity.getResources().getString( R.string.request_data ) );
        }
    }
}
