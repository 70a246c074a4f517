/*
 * Holds one request to the card service: an action id that becomes the header apiId, the listeners
 * that get its outcome and results, and error code and message fields.
 */
package com.priralio.usimsvcm.model.downloader;

import android.os.Handler;

import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;
import com.priralio.usimsvcm.ui.listener.IKsDataResponseListener;

public class KsCreditRequest extends DownloadRequest{
    private String actionId;
    public IKsDataResponseListener contentListListener = null;
    public String errorCode;
    public String errorMsg;

    /**
     * The downloader builds its own init, sync and KS05 requests with this constructor, copying
     * these three values from a caller's request so the results reach the same listeners.
     */
    public KsCreditRequest(IDownloadResponseListener listener, IKsDataResponseListener contentListListener, Handler handler){
        super(null, listener);
        this.contentListListener = contentListListener;
        this.listener = listener;
        setHandler(handler);
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }
}
