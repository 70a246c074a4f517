package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

import java.util.ArrayList;

/**
 * Singleton worker for the TSM "banner" request. It only handles TSM responses.
 */
public class TsmDataWalletBannerWorker extends AbstractContentListWorker {
    private static TsmDataWalletBannerWorker singleton;
    private ArrayList bodyInfo;

    private TsmDataWalletBannerWorker() {
    }

    public static TsmDataWalletBannerWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataWalletBannerWorker();
        }
        return singleton;
    }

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
