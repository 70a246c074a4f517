package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;

import java.net.URL;

/**
 * A chip access request: the command and its chip data are set on the base class, the result goes
 * to contentListListener through the worker.
 */
public class ChipDataRequest extends DownloadRequest {
    public IChipDataListener contentListListener = null;

    public ChipDataRequest(URL target, IDownloadResponseListener listener, IChipDataListener contentListListener) {
        super(target, listener);
        this.contentListListener = contentListListener;
    }
}
