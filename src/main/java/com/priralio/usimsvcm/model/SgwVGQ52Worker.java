/*
 * Keeps the result of parsing one text response with SgwVGQ52Parser in a single shared instance,
 * created on the first getSingleton call. parseReceiveMessage stores the head list, hands it to
 * the request, then stores the parser's category list, which getBodyInfo returns; the getters
 * return null until then.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ52Parser;

import java.util.ArrayList;

public class SgwVGQ52Worker extends AbstractContentListWorker {
    private static SgwVGQ52Worker singleton;
    private ArrayList showingAds;
    private ArrayList categoryInfo;

    private SgwVGQ52Worker() {
    }

    public static SgwVGQ52Worker getSingleton() {
        if (singleton == null)
            singleton = new SgwVGQ52Worker();
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest contentListRequest) {

    }

    public ArrayList getBodyInfo() {
        return categoryInfo;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] array, String text, ContentListRequest contentListRequest) {
        SgwVGQ52Parser parser = new SgwVGQ52Parser(text);
        boolean parsed = parser.parse();
        // Both fields are replaced even when parse() returned false, and the flag only reaches the
        // caller, so later getter calls see the latest attempt.
        showingAds = parser.HeadInfo;
        contentListRequest.setHeaderInfo(showingAds);
        categoryInfo = parser.CategoryInfo;
        return parsed;
    }
}
