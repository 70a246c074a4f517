package com.priralio.usimlib;

import org.json.JSONObject;

/**
 * Told on the client's handler thread about the progress and the end of the current request.
 */
public interface TsmClientRequestListener {
    void onProgressChanged(JSONObject progress);

    void onRequestStopped(TsmRequest request, TsmResponse response);
}
