/*
 * Updates the memo counter as the user types. The count text shows the current length. Whether the
 * memo is empty picks the colours of the count and its label, the memo box background, and whether
 * the clear button is shown.
 */
package com.priralio.usimsvcm.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

class MembershipDirectCountWatcher implements TextWatcher {
    final MembershipDirectActivity activity;

    MembershipDirectCountWatcher(MembershipDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String memo = s.toString();
        activity.countText.setText(new StringBuilder().append(memo.length()).toString());
        // For example, typing "ab" shows 2 with the filled style and the clear button. Deleting
        // back to empty shows 0 and hides the button.
        if(memo.length() > 0) {
            activity.countText.setTextColor(Color.parseColor("#595959"));
            activity.countLabelText.setTextColor(Color.parseColor("#595959"));
            activity.memoLayout.setBackgroundResource(R.drawable.textbox_df11);
            activity.clearMemoButton.setVisibility(View.VISIBLE);
        } else {
            activity.countText.setTextColor(Color.parseColor("#999999"));
            activity.countLabelText.setTextColor(Color.parseColor("#999999"));
            activity.memoLayout.setBackgroundResource(R.drawable.textbox_di08);
            activity.clearMemoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
