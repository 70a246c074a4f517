/*
 * Parses one response text with two network parsers and keeps the results on one shared, lazily
 * created instance. When both parses succeed, the two header lists are merged into showingAds and
 * set on the request, and each body list is stored for its own getter. Otherwise nothing is
 * changed and false is returned.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ08Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ25Parser;

import java.util.ArrayList;

public class SgwVMQ08_VMQ25Worker extends AbstractContentListWorker {

    private static SgwVMQ08_VMQ25Worker singleton;

    public ArrayList getBodyVMQ08Info() {
        return bodyVMQ08Info;
    }

    public ArrayList getBodyVMQ25Info() {
        return bodyVMQ25Info;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    private ArrayList showingAds;
    private ArrayList bodyVMQ08Info;
    private ArrayList bodyVMQ25Info;

    private SgwVMQ08_VMQ25Worker() {
    }

    public static SgwVMQ08_VMQ25Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVMQ08_VMQ25Worker();
        }
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String resultMessage, ContentListRequest request) {
        SgwVMQ08Parser parser08 = new SgwVMQ08Parser(resultMessage);
        SgwVMQ25Parser parser25 = new SgwVMQ25Parser(resultMessage);
        // If the VMQ08 parse fails, the VMQ25 parser is never run, because && short-circuits.
        boolean result = parser08.parse() && parser25.parse();
        if (result) {
            // Headers are joined with VMQ08's first. For example, three from VMQ08 and one from
            // VMQ25 give four entries.
            showingAds = new ArrayList();
            showingAds.addAll(parser08.HeadInfo);
            showingAds.addAll(parser25.HeadInfo);
            request.setHeaderInfo(showingAds);
            bodyVMQ08Info = parser08.BodyInfo;
            bodyVMQ25Info = parser25.BodyInfo;
        }

        return result;
    }
}
