/*
 * Keeps the result of parsing one text response with SgwVIQ10Parser in a single shared instance,
 * created on the first getSingleton call. parseReceiveMessage stores the head list, hands it to
 * the request, then stores the parser's BodyVIQ10Info list, which getBodyInfo returns; the getters
 * return null until then.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVIQ10Parser;

import java.util.ArrayList;

public class SgwVIQ10Worker extends AbstractContentListWorker {
    private static SgwVIQ10Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyVIQ10Info;

    private SgwVIQ10Worker() {
    }

    public static SgwVIQ10Worker getSingleton() {
        if (singleton == null)
            singleton = new SgwVIQ10Worker();
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest contentListRequest) {

    }

    public ArrayList getBodyInfo() {
        return bodyVIQ10Info;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] array, String text, ContentListRequest contentListRequest) {
        SgwVIQ10Parser parser = new SgwVIQ10Parser(text);
        boolean parsed = parser.parse();
        // Both fields are replaced even when parse() returned false, and the flag only reaches the
        // caller, so later getter calls see the latest attempt.
        showingAds = parser.HeadInfo;
        contentListRequest.setHeaderInfo(showingAds);
        bodyVIQ10Info = parser.BodyVIQ10Info;
        return parsed;
    }
}
