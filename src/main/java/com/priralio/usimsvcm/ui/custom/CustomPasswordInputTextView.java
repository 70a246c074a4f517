package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One digit of the lock password entry (SettingLockPasswordInputActivity); keys reach the screen
 * through CustomPasswordTextView's input connection.
 */
public class CustomPasswordInputTextView extends CustomPasswordTextView {

    public CustomPasswordInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
