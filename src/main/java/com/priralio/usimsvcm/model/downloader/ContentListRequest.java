/*
 * A content-list download request: it hands the URL and response listener to DownloadRequest and
 * adds a content-list listener, public error code and message fields, and a list of send entries.
 */
package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;

import java.net.URL;
import java.util.ArrayList;

public class ContentListRequest extends DownloadRequest {

    public String errorCode;
    public String errorMsg;

    /**
     * Only the content-list listener is set here; the error fields and the message stay null until
     * callers fill them.
     */
    public ContentListRequest(URL url, IDownloadResponseListener listener,
                              IContentListListener contentListListener) {
        super(url, listener);
        this.contentListListener = contentListListener;

    }

    public IContentListListener contentListListener;

    /**
     * The PMS message this request sends (SendMessageGenerate writes it); null for URL requests.
     */
    private ArrayList<SendInfoEntry> message;

    public ArrayList<SendInfoEntry> getMessage() {
        return message;
    }

    public void setMessage(ArrayList<SendInfoEntry> message) {
        this.message = message;
    }

}
