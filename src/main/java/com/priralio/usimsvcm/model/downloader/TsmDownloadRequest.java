package com.priralio.usimsvcm.model.downloader;

import android.os.Handler;

import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;

/**
 * A TSM request: the action id picks the TsmClient call, the request property holds its
 * arguments, and the proxy's error code and message are kept for the listener.
 */
public class TsmDownloadRequest extends DownloadRequest {
    private String actionId;
    private String errorCode;
    private String errorMsg;
    public ITsmDataResponseListener contentListListener = null;

    public TsmDownloadRequest(IDownloadResponseListener listener, ITsmDataResponseListener contentListListener, Handler handler) {
        super(null, listener);
        this.contentListListener = contentListListener;
        setHandler(handler);
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
