/*
 * Receives the TSM Proxy's AIDL callbacks on a binder thread and hands each one to client.handler
 * as a Message, so TsmClientHandler deals with it on the handler's own thread. The codes are 1 for
 * the SE service connection, 2 for progress as a JSON object, and 3 for the final TsmResponse.
 */
package com.priralio.usimlib;

import com.priralio.tsmproxy.ITsmClientServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TSM Proxy 에서 TsmClient로 호출한 AIDL콜백에 대한 구현체.
 */
class TsmClientListener extends ITsmClientServiceListener.Stub {
    final TsmClient client;

    TsmClientListener(TsmClient client) {
        this.client = client;
    }

    @Override
    public void onProgressChanged(String progress, String message) {
        TsmUtil.logDebug("UsimLib", "onProgressChanged");
        // If building the JSON fails, no message is posted and this progress update is lost.
        try {
            JSONObject json = new JSONObject();
            json.put("progress", progress);
            json.put("msg", message);

            client.handler.sendMessage(client.handler.obtainMessage(2, json));
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    @Override
    public void onRequestStopped(TsmResponse response) {
        client.handler.sendMessage(client.handler.obtainMessage(3, response));
    }

    @Override
    public void onSEServiceConnected() {
        client.handler.sendMessage(client.handler.obtainMessage(1));
    }
}
