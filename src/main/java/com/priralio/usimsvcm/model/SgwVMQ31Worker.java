/*
 * Parses a content-list response with SgwVMQ31Parser and holds the result in one lazily created
 * shared instance. parseReceiveMessage copies the parser's header list onto the request and keeps
 * the header and body lists, which the getters return later.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ31Parser;

import java.util.ArrayList;

public class SgwVMQ31Worker extends AbstractContentListWorker {
    private static SgwVMQ31Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyInfo;

    private SgwVMQ31Worker() {
        super();
    }

    public static SgwVMQ31Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVMQ31Worker();
        }
        return singleton;
    }

    /**
     * Both lists are replaced even when parse() returns false, so after that call the getters show
     * the lists from the failed run.
     */
    @Override
    protected boolean parseReceiveMessage(byte[] rawData, String decodeData, ContentListRequest request) {
        SgwVMQ31Parser parser = new SgwVMQ31Parser(decodeData);
        boolean success = parser.parse();
        showingAds = parser.HeadInfo;
        request.setHeaderInfo(showingAds);
        bodyInfo = parser.BodyInfo;
        return success;
    }

    public ArrayList getBodyInfo() {
        return bodyInfo;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {
    }
}
