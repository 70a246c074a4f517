package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

import java.util.ArrayList;

/**
 * Base of the singleton workers of one TSM action each. They only handle TSM responses: the reply is
 * parsed by the request's action id and its body list kept.
 */
abstract class TsmActionWorker extends AbstractContentListWorker {
    private ArrayList bodyInfo;

    @Override
    protected boolean parseTsmReceiveMessage(final TsmResponse response, final TsmDownloadRequest request) {
        TsmDataParser parser = new TsmDataParser(request.getActionId(), response);
        boolean isSuccess = parser.parse();
        // Replaced on every parse, even one that failed.
        bodyInfo = parser.BodyInfo;
        return isSuccess;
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

    public ArrayList getBodyInfo() {
        return bodyInfo;
    }
}
