/*
 * Callback receiving the x and y coordinates of a touch.
 */
package com.priralio.usimsvcm.ui.listener;

public interface IMetroOnTouchListener {
    public void onTouchPosition(float x, float y);
}
