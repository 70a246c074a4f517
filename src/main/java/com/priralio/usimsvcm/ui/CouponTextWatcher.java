/*
 * Keeps a counter, two text colors, a row background and a clear button on the host activity in
 * step with whether the watched text is empty; only onTextChanged does any work.
 */
package com.priralio.usimsvcm.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.priralio.usimsvcm.R;

class CouponTextWatcher implements TextWatcher
{
    final CouponDirectActivity activity;

    CouponTextWatcher(CouponDirectActivity host)
    {
    	activity = host;
    }

    public void afterTextChanged(Editable s)
    {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        String text = s.toString();
        // Shows the current length as a decimal string; typing "abc", for example, displays 3.
        activity.countText.setText((new StringBuilder(String.valueOf(text.length()))).toString());
        // Any non-empty text switches to the #595959 colors, the edit_s background and a visible
        // clear button. Empty text restores #999999 and stroke_bg_l, and hides the button with
        // GONE so it takes no space.
        if(text.length() > 0)
        {
            activity.countText.setTextColor(Color.parseColor("#595959"));
            activity.infoText.setTextColor(Color.parseColor("#595959"));
            activity.memoRow.setBackgroundResource(R.drawable.edit_s);
            activity.clearMemoButton.setVisibility(View.VISIBLE);
        } else
        {
            activity.countText.setTextColor(Color.parseColor("#999999"));
            activity.infoText.setTextColor(Color.parseColor("#999999"));
            activity.memoRow.setBackgroundResource(R.drawable.stroke_bg_l);
            activity.clearMemoButton.setVisibility(View.GONE);
        }
    }
}
