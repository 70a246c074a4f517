/*
 * Keeps the result of parsing one text response with SgwVMQ02Parser in a single shared instance,
 * created on the first getSingleton call. parseReceiveMessage stores the head list, hands it to
 * the request, then stores the body list; the getters return null until that has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ02Parser;

import java.util.ArrayList;

public class SgwVMQ02Worker extends AbstractContentListWorker {
    private static SgwVMQ02Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyInfo;

    private SgwVMQ02Worker() {
    }

    public static SgwVMQ02Worker getSingleton() {
        if (singleton == null)
            singleton = new SgwVMQ02Worker();
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest contentListRequest) {

    }

    public ArrayList getBodyInfo() {
        return bodyInfo;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] array, String text, ContentListRequest contentListRequest) {
        SgwVMQ02Parser parser = new SgwVMQ02Parser(text);
        boolean parsed = parser.parse();
        // Both fields are replaced even when parse() returned false, and the flag only reaches the
        // caller, so a later getter call sees the lists from the latest attempt.
        showingAds = parser.HeadInfo;
        contentListRequest.setHeaderInfo(showingAds);
        bodyInfo = parser.BodyInfo;
        return parsed;
    }
}
