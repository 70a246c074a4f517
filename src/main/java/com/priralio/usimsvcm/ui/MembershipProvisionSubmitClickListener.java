/*
 * Loads the apply web page when the search field holds any text; when the field is empty, it shows
 * the membership_search_error string as a short toast instead.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class MembershipProvisionSubmitClickListener implements View.OnClickListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionSubmitClickListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.searchEditText.getText().length() > 0)
            activity.loadApplyWebPage();
        else
            Utility.showToast( activity.context, activity.getString( R.string.membership_search_error ), Toast.LENGTH_SHORT );

    }
}
