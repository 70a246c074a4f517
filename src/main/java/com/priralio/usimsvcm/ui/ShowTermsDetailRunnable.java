/*
 * Opens a terms detail dialog for the web page. The URL comes from formatting membership_terms_url
 * with the membership server URL and the given parameter. A CustomDialog of type 1 then shows it
 * under the given title with a confirm button and the tag "yackDialog".
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;

class ShowTermsDetailRunnable implements Runnable {
    private final String parameter;
    private final String title;
    ShowTermsDetailRunnable(MembershipProvisionJsBridge jsBridge, String parameter, String title) {
        this.jsBridge = jsBridge;
        this.parameter = parameter;
        this.title = title;
    }

    @Override
    public void run() {
        String url = String.format( jsBridge.activity.getString(R.string.membership_terms_url), RequestHelper.getMembershipServerURL(), parameter );
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData( 1, title, url, jsBridge.activity.getString(R.string.confirm) );
        dialog.setBtnListener( jsBridge.activity );
        dialog.show( jsBridge.activity.getSupportFragmentManager(), "yackDialog" );
    }

    final MembershipProvisionJsBridge jsBridge;
}
