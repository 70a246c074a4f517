/*
 * Keeps the result of parsing one text response with SgwVIA08Parser in a single shared instance,
 * created on the first getSingleton call. parseReceiveMessage stores the head list, hands it to
 * the request, then stores the body list; the getters return null until that has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVIA08Parser;

import java.util.ArrayList;

public class SgwVIA08Worker extends AbstractContentListWorker {
    private static SgwVIA08Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyInfo;

    private SgwVIA08Worker() {

    }

    public static SgwVIA08Worker getSingleton() {
        if (singleton == null)
            singleton = new SgwVIA08Worker();
        return singleton;
    }

    public ArrayList getBodyInfo() {
        return bodyInfo;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected void applyParsedItems(ContentListRequest contentListRequest) {

    }

    @Override
    protected boolean parseReceiveMessage(byte[] array, String text, ContentListRequest contentListRequest) {
        SgwVIA08Parser parser = new SgwVIA08Parser(text);
        boolean parsed = parser.parse();
        // Both fields are replaced even when parse() returned false, and the flag only reaches the
        // caller, so a later getter call sees the lists from the latest attempt.
        showingAds = parser.HeadInfo;
        contentListRequest.setHeaderInfo(showingAds);
        bodyInfo = parser.BodyInfo;
        return parsed;
    }
}
