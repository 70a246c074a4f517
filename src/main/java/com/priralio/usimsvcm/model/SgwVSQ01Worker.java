/*
 * Parses a content-list response with SgwVSQ01Parser and holds the result in one lazily created
 * shared instance. parseReceiveMessage copies the parser's header list onto the request and keeps
 * the header list along with a body list, which the getters return later.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVSQ01Parser;

import java.util.ArrayList;

public class SgwVSQ01Worker extends AbstractContentListWorker {
    private static SgwVSQ01Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyInfo;

    private SgwVSQ01Worker() {
        super();
    }

    public static SgwVSQ01Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVSQ01Worker();
        }
        return singleton;
    }

    /**
     * Both lists are replaced even when parse() returns false, so after that call the getters show
     * the lists from the failed run.
     */
    @Override
    protected boolean parseReceiveMessage(byte[] rawData, String decodeData, ContentListRequest request) {
        SgwVSQ01Parser parser = new SgwVSQ01Parser(decodeData);
        boolean success = parser.parse();
        showingAds = parser.HeadInfo;
        request.setHeaderInfo(showingAds);
        // Unlike the other workers, this one fills the body list from the parser's CategoryInfo,
        // not from BodyInfo.
        bodyInfo = parser.CategoryInfo;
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
