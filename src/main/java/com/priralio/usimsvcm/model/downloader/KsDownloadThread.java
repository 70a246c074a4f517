/*
 * Worker thread that takes the next queued request from the downloader, builds a JSON object with
 * a header and a body from it, and hands the string to the bound remote service. Each run sends at
 * most one request. The reply arrives later through the downloader's callback, which starts a
 * fresh thread for the next item. The fixed header fields are copied into every request.
 */
package com.priralio.usimsvcm.model.downloader;

import android.os.RemoteException;
import android.util.Log;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class KsDownloadThread extends Thread{

    private KsDownloader downloader = null;
    private KsCreditRequest request = null;

    private String appScreenId = "";
    private String pkgClss = "9030";
    private String appVerNm = "1.0";
    private String appVerCd = "1";
    private String securityMno = "";
    private String logModeCd = "0";

    int usingNetworkFeatureResult = -1;

    KsDownloadThread(KsDownloader ksDownloader){
        downloader = ksDownloader;
    }
    /**
     * Cancels the request taken in the latest run, if any; the downloader calls this when it
     * clears its queue.
     */
    public void cancel(){
        if(request != null){
            request.cancel();
        }
    }

    @Override
    public void run(){
        // 큐에서 요청 하나를 꺼내 KS 서비스로 전송한다.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        this.setPriority(Thread.MIN_PRIORITY);
        request = null;

        // dequeue also records the request as the one awaiting a reply, so the callback can route
        // the response to its listener.
        request = downloader.dequeue(this);

        if(request != null) {
            JSONObject reqObj = new JSONObject();
            try {
                // A request with no action id has already been removed from the queue, so it is
                // dropped and nothing is sent.
                if(request.getActionId() == null || request.getActionId().isEmpty()) return;
                reqObj.put("header", makeHeader(request.getActionId()));
                reqObj.put("body", makeBody(request.getRequestProperty()));
                Log.d("CHECKS", "[CHECKS] KS request "+reqObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Sent even if building the JSON threw partway; reqObj then holds only the fields
                // added before the exception.
                KsDownloader.mService.requestMobileCardService(reqObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Empty queue: the downloader releases its reference so that startThread can launch
            // another thread later.
            downloader.clearThread(this);
            return;
        }
    }
    // 요청 json의 header 부분을 만든다.
    private JSONObject makeHeader(String apiId) {

        // apiId takes the request's action id, and the auth key is read from app resources on
        // every call.
        JSONObject headerObj = new JSONObject();
        try {
            headerObj.put("apiId", apiId);
            headerObj.put("authKey", UsimsvcmApplication.getContext().getString(R.string.ks_authkey));
            headerObj.put("appScreenId",appScreenId);
            headerObj.put("pkgClss",pkgClss);
            headerObj.put("appVerNm",appVerNm);
            headerObj.put("appVerCd",appVerCd);
            headerObj.put("securityMno",securityMno);
            headerObj.put("logModeCd",logModeCd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerObj;
    }

    //요청 json의 body 부분을 만든다.
    private JSONObject makeBody(HashMap<String, String> requestProperty){
        // The request properties become top-level string fields; for example {k=v} becomes
        // {"k":"v"}, and a null or empty map gives {}.
        JSONObject bodyObj;
        if(requestProperty != null && !requestProperty.isEmpty()){
            bodyObj = new JSONObject(requestProperty);
        }
        else{
            bodyObj = new JSONObject();
        }

        return bodyObj;
    }
}
