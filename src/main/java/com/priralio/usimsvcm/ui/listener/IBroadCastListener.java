/*
 * Callbacks for airplane-mode and network-state changes, each taking no arguments.
 */
package com.priralio.usimsvcm.ui.listener;

public interface IBroadCastListener {
    public void onAirplaneModeListener();

    public void onChangedNetWorkState();
}
