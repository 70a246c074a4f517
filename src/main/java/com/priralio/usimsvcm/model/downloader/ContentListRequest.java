package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;

import java.net.URL;

/**
 * Adds a content-list listener alongside the base response listener. errorCode and errorMsg start
 * as null and nothing in this class sets them.
 */
public class ContentListRequest extends DownloadRequest {

    public String errorCode;
    public String errorMsg;

    public ContentListRequest(URL url, IDownloadResponseListener listener,
                              IContentListListener contentListListener) {
        super(url, listener);
        this.contentListListener = contentListListener;

    }

    public IContentListListener contentListListener;

}
