package com.priralio.usimlib;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AIDL비동기 호출에 대한 콜백을 처리하는 Handler 이다. 다른 스레드가 비동기 호출에 대한 응답을 직접 처리하면, UI스레드의 데이터를 직접
 * 변경하지 않게 되어 예외를 발생할 가능성이 있기 때문에 문제가 된다. 따라서, 다른 thread가 직접 UI thread의 데이터를 변경하지 않고,
 * Handler를 통해 UI thread가 처리하도록 구현한다.
 */
class TsmClientHandler extends Handler {
    final TsmClient client;

    TsmClientHandler(TsmClient client) {
        this.client = client;
    }

    /**
     * Runs on the looper this handler was created on, so listener callbacks never run on the
     * binder thread that delivered them.
     */
    @Override
    public void handleMessage(Message msg) {
        // 1: SE 서비스 연결, 2: 진행 상태 변경, 3: 요청 종료
        if (msg.what == 1) {
            if (client.connectionListener != null)
                client.connectionListener.onServiceConnected();
        } else if (msg.what == 2) {
            client.callListener.onProgressChanged((JSONObject) msg.obj);
        } else if (msg.what == 3) {
            if (client.callListener != null) {
                TsmResponse response = (TsmResponse) msg.obj;

                TsmUtil.logDebug("UsimLib", "mReq = " + client.currentRequest
                        + ", res = " + response);

                if ("uiccId".equals(client.currentRequest.getType())) {
                    try {
                        // Only uiccId requests cache the response's "uiccid" on the client. A
                        // missing key is logged and the previous value stays.
                        client.uiccId = response.getString("uiccid");
                    } catch (JSONException e) {
                        TsmUtil.logError("UsumLib", "TsmClient, handleMessage", e);
                    }
                }

                // Cleared before the listener runs, so the listener can issue its next request
                // from inside onRequestStopped.
                client.isRequesting = false;
                client.callListener.onRequestStopped(client.currentRequest, response);
            }

        }
    }
}
