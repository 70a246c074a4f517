/*
 * Callbacks through which a content-list worker reports the outcome of a ContentListRequest. The
 * outcome is either success or one of several distinct failure kinds: plain failure, network
 * failure, expired session, parse error or blocked network.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;

public interface IContentListListener {
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request);

    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request);

    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request);

    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request);

    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request);

    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request);
}
