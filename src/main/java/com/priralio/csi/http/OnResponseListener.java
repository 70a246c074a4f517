/*
 * Callbacks that receive a request's result as text, as JSON, or as an error message.
 */
package com.priralio.csi.http;

import org.json.JSONObject;

public interface OnResponseListener {
    void OnSuccess(String response);
    void OnSuccess(JSONObject response);
    void onError(String error);
}
