/*
 * Parses one response text with three network parsers and keeps their results on one shared,
 * lazily created instance. Only when all three parses succeed are the header lists merged into
 * showingAds, passed to the request and each body list stored. getBodyInfo returns the VMQ02
 * parser's body list.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ24Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ27Parser;

import java.util.ArrayList;

public class SgwVMQ02_VMQ24_VMQ27Worker extends AbstractContentListWorker {

    private static SgwVMQ02_VMQ24_VMQ27Worker singleton;

    public ArrayList getBodyInfo() {
        return bodyInfo;
    }

    public ArrayList getBodyVMQ24Info() {
        return bodyVMQ24Info;
    }

    public ArrayList getBodyVMQ27Info() {
        return bodyVMQ27Info;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    private ArrayList showingAds;
    private ArrayList bodyInfo;
    private ArrayList bodyVMQ24Info;
    private ArrayList bodyVMQ27Info;

    private SgwVMQ02_VMQ24_VMQ27Worker() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object, so its
     * fields carry over between parses.
     */
    public static SgwVMQ02_VMQ24_VMQ27Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVMQ02_VMQ24_VMQ27Worker();
        }
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
        SgwVMQ02Parser vmq02Parser = new SgwVMQ02Parser(response);
        SgwVMQ24Parser vmq24Parser = new SgwVMQ24Parser(response);
        SgwVMQ27Parser vmq27Parser = new SgwVMQ27Parser(response);
        // The parsers run left to right with short-circuit evaluation. A failed parse skips the
        // remaining parsers and returns false, and the fields keep the values from the previous
        // successful call.
        if (!(vmq02Parser.parse() && vmq24Parser.parse() && vmq27Parser.parse())) {
            return false;
        }
        // Headers are added in VMQ02, VMQ24, VMQ27 order. If the parsers yield 1, 0 and 2 entries,
        // the merged list holds 3, with the VMQ02 entry first.
        showingAds = new ArrayList();
        showingAds.addAll(vmq02Parser.HeadInfo);
        showingAds.addAll(vmq24Parser.HeadInfo);
        showingAds.addAll(vmq27Parser.HeadInfo);
        request.setHeaderInfo(showingAds);
        bodyInfo = vmq02Parser.BodyInfo;
        bodyVMQ24Info = vmq24Parser.BodyInfo;
        bodyVMQ27Info = vmq27Parser.BodyInfo;
        return true;
    }
}
