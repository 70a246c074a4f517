package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One digit of the lock password check (SettingLockPasswordCheckActivity); keys reach the screen
 * through CustomPasswordTextView's input connection.
 */
public class CustomPasswordCheckTextView extends CustomPasswordTextView {

    public CustomPasswordCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
