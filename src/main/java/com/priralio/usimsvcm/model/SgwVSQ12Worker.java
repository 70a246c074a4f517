/*
 * Parses a content-list response with SgwVSQ12Parser and holds the result in one lazily created
 * shared instance. parseReceiveMessage copies the parser's header list onto the request and keeps
 * the header and body lists, which the getters return later.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVSQ12Parser;

import java.util.ArrayList;

public class SgwVSQ12Worker extends AbstractContentListWorker {
    private static SgwVSQ12Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyInfo;

    private SgwVSQ12Worker() {
        super();
    }

    public static SgwVSQ12Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVSQ12Worker();
        }
        return singleton;
    }

    /**
     * Both lists are replaced even when parse() returns false, so after that call the getters show
     * the lists from the failed run.
     */
    @Override
    protected boolean parseReceiveMessage(byte[] rawData, String decodeData, ContentListRequest request) {
        SgwVSQ12Parser parser = new SgwVSQ12Parser(decodeData);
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
