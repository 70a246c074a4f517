package com.priralio.usimsvcm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.Utility;

/**
 * Runs the address search of OptionMenuUserInfoSettingActivity from the keyboard search key; the
 * rule matches the dialog's search row.
 */
class UserInfoSearchEditorActionListener implements OnEditorActionListener {
	final OptionMenuUserInfoSettingActivity activity;

    UserInfoSearchEditorActionListener(OptionMenuUserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 검색어가 입력된 경우에만 검색한다.
            if (activity.searchInput.getText().length() > 0) {
                // Any non-zero length searches, spaces included, since the text is not trimmed,
                // unlike TotalSearchEditorActionListener.
                activity.loadSearchResult();
            } else {
            	Utility.showToast(activity, activity.getString(R.string.str_input_search_keyword), Toast.LENGTH_SHORT);
            }
        }
        // false lets the default IME handling run after the search.
        return false;
    }
}
