/*
 * Callback telling which page was selected, identified by an int key.
 */
package com.priralio.usimsvcm.ui.listener;

public interface IOnPageSelectedListener {
    public void onPageSelectedListener(int key);
}
