package com.priralio.usimlib;

/**
 * Told on the client's handler thread once the proxy has connected to the secure element.
 */
public interface TsmClientConnectListener {
    void onServiceConnected();
}
