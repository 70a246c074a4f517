package com.priralio.usimlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;

import com.priralio.tsmproxy.ITsmClientService;

import org.json.JSONException;

/**
 * Client of the TSM proxy app. It binds the proxy's ITsmClientService, registers a listener and
 * sends one TsmRequest at a time; the proxy's callbacks reach the listeners through the handler,
 * on the thread that created this client.
 */
public class TsmClient {
    final Context context;
    ITsmClientService service;
    int regId = -1;
    final TsmClientListener serviceListener;
    final TsmServiceConnection serviceConnection;
    final Handler handler;
    int serverType;
    TsmClientConnectListener connectionListener;
    TsmClientRequestListener callListener;
    TsmRequest currentRequest;
    String uiccId;
    boolean isRequesting;
    private String uiccIdEncKey;
    private String clientId;
    private String appKey;
    private int issueType;

    public TsmClient(Context context) {
        this.context = context;
        this.handler = new TsmClientHandler(this);
        this.serviceListener = new TsmClientListener(this);
        this.serviceConnection = new TsmServiceConnection(this);
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setUiccIdEncKey(String uiccIdEncKey) {
        this.uiccIdEncKey = uiccIdEncKey;
    }

    public void setConnectListener(TsmClientConnectListener listener) {
        this.connectionListener = listener;
    }

    public void setRequestListener(TsmClientRequestListener listener) {
        this.callListener = listener;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    /**
     * Binds the proxy; TsmServiceConnection registers this client when the bind completes.
     */
    public boolean connectToService() {
        Intent intent = new Intent(ITsmClientService.class.getName());
        intent.setPackage(TsmUtil.TSM_PROXY_PACKAGE);
        boolean bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        TsmUtil.logDebug("UsimLib", "connectToService: " + bound);
        return bound;
    }

    public void disconnectFromService() {
        if (service != null) {
            try {
                service.unregisterClient(regId);
            } catch (RemoteException e) {
                TsmUtil.logError("UsimLib", "TsmClient, disconnectFromService", e);
            }
        }
        context.unbindService(serviceConnection);
        service = null;
        isRequesting = false;
    }

    public void stopRequest() {
        if (service != null) {
            try {
                service.stopRequest(regId);
            } catch (RemoteException e) {
                TsmUtil.logError("UsimLib", "TsmClient, stopRequest", e);
            }
        }
    }

    public void requestIssueApplet(String aid) {
        sendRequest(newRequest("issueApplet", "aid", aid));
    }

    public void requestDeleteApplet(String aid) {
        sendRequest(newRequest("deleteApplet", "aid", aid));
    }

    public void requestLockTransportCard(String aid) {
        sendRequest(newRequest("lockTransportCard", "aid", aid));
    }

    public void requestAppletVersion(String aid) {
        sendRequest(newRequest("appletVersion", "aid", aid));
    }

    public void requestAppletStatus(String aid) {
        sendRequest(newRequest("appletStatus", "aid", aid));
    }

    public void requestEnableApplet(String aid) {
        sendRequest(newRequest("enableApplet", "aid", aid));
    }

    public void requestUnlockApplet(String aid) {
        sendRequest(newRequest("unlockApplet", "aid", aid));
    }

    public void requestLockApplet(String aid) {
        sendRequest(newRequest("lockApplet", "aid", aid));
    }

    public void requestCreditCardList(String partnerCode) {
        sendRequest(newRequest("creditCardList", "partnerCode", partnerCode));
    }

    public void requestTransportCardList(String partnerCode) {
        sendRequest(newRequest("transportCardList", "partnerCode", partnerCode));
    }

    public void requestWalletBanner(String partnerCode, String serviceType) {
        TsmRequest request = newRequest("banner", "partnerCode", partnerCode);
        put(request, "serviceType", serviceType);
        sendRequest(request);
    }

    public void requestWalletServiceList(String partnerCode, String serviceType, String serviceStatus, boolean includeTest) {
        TsmRequest request = newRequest("serviceList", "partnerCode", partnerCode);
        put(request, "serviceType", serviceType);
        put(request, "serviceStatus", serviceStatus);
        put(request, "includeTest", includeTest);
        sendRequest(request);
    }

    public void requestWalletServiceImage(String partnerCode, String serviceKey, String type) {
        TsmRequest request = newRequest("serviceImage", "partnerCode", partnerCode);
        put(request, "aid", serviceKey);
        put(request, "imageType", type);
        sendRequest(request);
    }

    public void requestWalletServiceAppInstallInfo(String partnerCode, String serviceKey) {
        TsmRequest request = newRequest("serviceAppInstallInfo", "partnerCode", partnerCode);
        put(request, "aid", serviceKey);
        sendRequest(request);
    }

    public void requestWalletSpInfo(String partnerCode) {
        sendRequest(newRequest("spInfomation", "partnerCode", partnerCode));
    }

    public void requestIsMnoUser(String birthAndGender, String ci) {
        TsmRequest request = newRequest("isMnoUser", "birthAndGender", birthAndGender);
        put(request, "ci", ci);
        sendRequest(request);
    }

    private TsmRequest newRequest(String type, String key, String value) {
        TsmRequest request = new TsmRequest(type);
        put(request, key, value);
        put(request, "clientId", clientId);
        put(request, "appKey", appKey);
        put(request, "issueType", issueType);
        put(request, "uiccIdEncKey", uiccIdEncKey);
        return request;
    }

    private static void put(TsmRequest request, String key, Object value) {
        try {
            request.put(key, value);
        } catch (JSONException e) {
            TsmUtil.logError("UsimLib", "TsmClient, put " + key, e);
        }
    }

    /**
     * The proxy answers through TsmClientListener.onRequestStopped. A client that is not bound,
     * or a call that fails, sends nothing; the caller's own timeout then ends the request.
     */
    private void sendRequest(TsmRequest request) {
        currentRequest = request;
        if (service == null) {
            TsmUtil.logError("UsimLib", "TsmClient, request " + request.getType() + ": not connected");
            return;
        }
        isRequesting = true;
        try {
            service.request(regId, request);
        } catch (RemoteException e) {
            isRequesting = false;
            TsmUtil.logError("UsimLib", "TsmClient, request " + request.getType(), e);
        }
    }
}
