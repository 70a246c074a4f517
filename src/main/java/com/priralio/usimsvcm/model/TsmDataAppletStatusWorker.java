/*
 * Parses TSM responses for applet status into a body list held on one shared instance.
 * parseTsmReceiveMessage builds a TsmDataParser from the request's action id and the response,
 * keeps its BodyInfo whether or not parsing succeeded, and returns the parse result. getBodyInfo
 * returns the latest list, or null before the first parse. The plain network parse path always
 * reports failure, and cancel clears the shared TsmDownloader with the cancel flag.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

import java.util.ArrayList;

public class TsmDataAppletStatusWorker extends AbstractContentListWorker {
    private static TsmDataAppletStatusWorker instance;
    private ArrayList mBodyInfo;
    
    private TsmDataAppletStatusWorker() {
    
    }
    
    public static TsmDataAppletStatusWorker getSingleton() {
        if (instance == null) {
            instance = new TsmDataAppletStatusWorker();
        }
        
        return instance;
    }
    
    public ArrayList getBodyInfo() {
        return mBodyInfo;
    }
    
    @Override
    protected boolean parseTsmReceiveMessage(final TsmResponse response, final TsmDownloadRequest request) {
        TsmDataParser parser = new TsmDataParser(request.getActionId(), response);
        
        final boolean parsingSucceed = parser.parse();

        mBodyInfo = parser.BodyInfo;
      
        return parsingSucceed;
    }


    @Override
    protected void applyParsedItems(final ContentListRequest request) {
    }

    @Override
    protected boolean parseReceiveMessage(final byte[] body, final String response, final ContentListRequest request) {
        return false;
    }

    @Override
    public void cancel() {
        TsmDownloader.getSingleton().clear(TsmDownloader.TSM_REQ_CLEAR_CANCEL);
    }
}
