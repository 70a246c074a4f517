/*
 * Parses one received response text with four network parsers and keeps the results on one shared,
 * lazily created instance. parseReceiveMessage runs the parsers in a fixed order. Only when every
 * parser succeeds does it merge their header lists into showingAds, give that list to the request
 * and store each parser's body list for the getters. Because the instance is shared, its fields
 * keep the last successful parse until a later successful parse replaces them.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ51Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ20Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ24Parser;

import java.util.ArrayList;

public class SgwVMQ02_VMQ20_VMQ24_VGQ51Worker extends AbstractContentListWorker {

    private static SgwVMQ02_VMQ20_VMQ24_VGQ51Worker singleton;

    public ArrayList getBodyVGQ51Info() {
        return bodyVGQ51Info;
    }

    public ArrayList getBodyVMQ02Info() {
        return bodyVMQ02Info;
    }

    public ArrayList getBodyVMQ20Info() {
        return bodyVMQ20Info;
    }

    public ArrayList getBodyVMQ24Info() {
        return bodyVMQ24Info;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    private ArrayList showingAds;
    private ArrayList bodyVMQ02Info;
    private ArrayList bodyVMQ20Info;
    private ArrayList bodyVMQ24Info;
    private ArrayList bodyVGQ51Info;

    private SgwVMQ02_VMQ20_VMQ24_VGQ51Worker() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers read the same parsed fields.
     */
    public static SgwVMQ02_VMQ20_VMQ24_VGQ51Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVMQ02_VMQ20_VMQ24_VGQ51Worker();
        }
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String resultMessage, ContentListRequest request) {
        SgwVMQ02Parser parser02 = new SgwVMQ02Parser(resultMessage);
        SgwVMQ20Parser parser20 = new SgwVMQ20Parser(resultMessage);
        SgwVMQ24Parser parser24 = new SgwVMQ24Parser(resultMessage);
        SgwVGQ51Parser parser51 = new SgwVGQ51Parser(resultMessage);
        // The && chain stops at the first parse that returns false, so the later parsers never run
        // and no field is changed.
        boolean result = parser02.parse() && parser20.parse() && parser24.parse() && parser51.parse();
        if (result) {
            // Each success builds a new list that joins the headers in parser order. For example,
            // two headers from VMQ02 and three from VMQ20 give five entries, with VMQ02's entries
            // first.
            showingAds = new ArrayList();
            showingAds.addAll(parser02.HeadInfo);
            showingAds.addAll(parser20.HeadInfo);
            showingAds.addAll(parser24.HeadInfo);
            showingAds.addAll(parser51.HeadInfo);
            request.setHeaderInfo(showingAds);
            bodyVMQ02Info = parser02.BodyInfo;
            bodyVMQ20Info = parser20.BodyInfo;
            bodyVMQ24Info = parser24.BodyInfo;
            bodyVGQ51Info = parser51.BodyInfo;
        }

        return result;
    }
}
