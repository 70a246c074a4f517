package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

/**
 * The search row of the address dialog, with the same rule as the keyboard search key: any
 * non-zero length searches.
 */
class UserInfoInputLayoutClickListener implements View.OnClickListener {
	final OptionMenuUserInfoSettingActivity activity;

    UserInfoInputLayoutClickListener(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Not trimmed, so spaces alone pass.
        if (activity.searchInput.getText().length() > 0) {
            activity.loadSearchResult();
        } else {
        	Utility.showToast(activity, activity.getString(R.string.str_input_search_keyword), Toast.LENGTH_SHORT);
        }
    }
}
