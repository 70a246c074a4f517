package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

/**
 * Singleton worker for the TSM "appletVersion" request. It only handles TSM responses.
 */
public class TsmDataAppletVersionWorker extends AbstractContentListWorker {
    private static TsmDataAppletVersionWorker singleton;

    private TsmDataAppletVersionWorker() {
    }

    public static TsmDataAppletVersionWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataAppletVersionWorker();
        }
        return singleton;
    }

    @Override
    protected boolean parseTsmReceiveMessage(final TsmResponse response, final TsmDownloadRequest request) {
        return new TsmDataParser(request.getActionId(), response).parse();
    }

    @Override
    protected boolean parseReceiveMessage(final byte[] body, final String response, final ContentListRequest request) {
        return false;
    }

    @Override
    protected void applyParsedItems(final ContentListRequest request) {
    }

    @Override
    public void cancel() {
        TsmDownloader.getSingleton().clear(TsmDownloader.TSM_REQ_CLEAR_CANCEL);
    }
}
