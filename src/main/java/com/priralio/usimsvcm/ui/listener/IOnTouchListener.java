/*
 * Forwards a raw MotionEvent together with the View that received it.
 */
package com.priralio.usimsvcm.ui.listener;

import android.view.MotionEvent;
import android.view.View;

public interface IOnTouchListener {
    public void onTouchEvent(View view, MotionEvent motionEvent);
}
