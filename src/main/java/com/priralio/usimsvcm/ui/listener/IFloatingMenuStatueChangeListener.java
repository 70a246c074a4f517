/*
 * Reports whether the floating menu is being shown or hidden.
 */
package com.priralio.usimsvcm.ui.listener;

public interface IFloatingMenuStatueChangeListener {
    public void onFloatingMenuChange(boolean show);
}
