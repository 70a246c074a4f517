/*
 * Runs the same check as the submit button when the keyboard's Search action fires. Text in the
 * field loads the apply page, and an empty field shows the membership_search_error string as a
 * short toast.
 */
package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

class MembershipProvisionSubmitEditorListener implements TextView.OnEditorActionListener {
    final MembershipProvisionActivity activity;

    MembershipProvisionSubmitEditorListener(MembershipProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch( actionId )
        {
            case EditorInfo.IME_ACTION_SEARCH :
                if(activity.searchEditText.getText().length() > 0)
                    activity.loadApplyWebPage();
                else
                    Utility.showToast( activity, activity.getString( R.string.membership_search_error ), Toast.LENGTH_SHORT );
                // Both paths return false, so the keyboard's default action handling still runs
                // after the search.
                return false;
        }

        return false;
    }
}
