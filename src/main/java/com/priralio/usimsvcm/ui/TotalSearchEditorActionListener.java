/*
 * Starts a total search from the keyboard search key on OptionMenuTotalSearchActivity: a trimmed,
 * non-empty keyword is sent as an analytics event, a progress dialog opens, and requestVSQ01 runs.
 */
package com.priralio.usimsvcm.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

class TotalSearchEditorActionListener implements OnEditorActionListener {
	final OptionMenuTotalSearchActivity activity;

    TotalSearchEditorActionListener(OptionMenuTotalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions are passed through untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 검색어 입력 확인.
            String keyword = activity.searchKeyWordEt.getText().toString().trim();
            // 검색어 텍스트 체크.
            // 키워드가 입력되었을 경우
            if (!TextUtils.isEmpty(keyword)) {
            	// total_search_0 fills both leading arguments and the keyword goes last.
            	GoogleAnalyticsUtility.getInstance().sendEvent(activity.getString(R.string.total_search_0), activity.getString(R.string.total_search_0), keyword);
                // The dialog opens before the request and can be cancelled through the activity's
                // cancelListener.
                ProgressDialogUtility.showProgressDialog(activity, activity.cancelListener, "");
                activity.requestVSQ01(keyword, "");
            } else {
            	// Input of spaces only ends up here, since it is empty after trim.
            	Utility.showToast(activity, activity.getString(R.string.str_input_search_keyword), Toast.LENGTH_SHORT); 
            }
        }
        // false even after a search, so the default IME handling still runs.
        return false;
    }
}
