/*
 * Callbacks through which a content-list worker reports the result of a TsmDownloadRequest:
 * completion, or one of failure, not installed, canceled, parse error and timeout. The six
 * outcomes correspond by name to the six requestTsm callbacks of IDownloadResponseListener, with
 * the worker added as a parameter.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;

public interface ITsmDataResponseListener {
    public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request);

    public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request);

    public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request);

    public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request);

    public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request);

    public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request);
}
