/*
 * Parses a network response into head and body lists for a content-list request and keeps them on
 * one shared instance. parseReceiveMessage runs the parser, stores both lists whether or not
 * parsing succeeded, and hands the head list to the request. getShowingAds and getBodyInfo return
 * the lists from the most recent parse, or null before the first one.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVTQ02Parser;

import java.util.ArrayList;

public class SgwVTQ02Worker extends AbstractContentListWorker {
    private static SgwVTQ02Worker instance;
    private ArrayList mShowingAdsHeadInfo;
    private ArrayList mShowingAdsBodyInfo;

    public ArrayList getBodyInfo() {
        return mShowingAdsBodyInfo;
    }

    private SgwVTQ02Worker() {

    }

    public static SgwVTQ02Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVTQ02Worker();
        }

        return instance;
    }

    public ArrayList getShowingAds() {
        return mShowingAdsHeadInfo;
    }

    @Override
    protected boolean parseReceiveMessage(final byte[] body, final String response, final ContentListRequest request) {
        // The parser reads its input from response. The body bytes are not read by this worker.
        SgwVTQ02Parser parser = new SgwVTQ02Parser(response);

        final boolean parsingSucceed = parser.parse();
        mShowingAdsHeadInfo = parser.HeadInfo;
        request.setHeaderInfo(mShowingAdsHeadInfo);
        mShowingAdsBodyInfo = parser.BodyInfo;
        return parsingSucceed;
    }

    /**
     * Nothing more is applied here; the parsed lists stay in the fields read by the getters.
     */
    @Override
    protected void applyParsedItems(ContentListRequest request) {
    }
}
