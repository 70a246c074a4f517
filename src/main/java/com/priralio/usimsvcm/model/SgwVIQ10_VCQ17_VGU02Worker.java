/*
 * Parses one text response with three parsers and keeps their combined result in a single shared
 * instance, created on the first getSingleton call. The head lists of all three are merged into
 * one list that is handed to the request, and each parser's body list is kept in its own field
 * with its own getter; all getters return null until a parse succeeds.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVIQ10Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ17Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGU02Parser;

import java.util.ArrayList;

public class SgwVIQ10_VCQ17_VGU02Worker extends AbstractContentListWorker {
    private static SgwVIQ10_VCQ17_VGU02Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyVIQ10Info;
    private ArrayList bodyVCQ17Info;
    private ArrayList bodyVGU02Info;

    private SgwVIQ10_VCQ17_VGU02Worker() {
    }

    public static SgwVIQ10_VCQ17_VGU02Worker getSingleton() {
        if (singleton == null)
            singleton = new SgwVIQ10_VCQ17_VGU02Worker();
        return singleton;
    }

    @Override
    protected void applyParsedItems(ContentListRequest contentListRequest) {

    }

    public ArrayList getBodyVCQ17Info() {
        return bodyVCQ17Info;
    }

    public ArrayList getBodyVGU02Info() {
        return bodyVGU02Info;
    }

    public ArrayList getBodyVIQ10Info() {
        return bodyVIQ10Info;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] array, String text, ContentListRequest contentListRequest) {
        SgwVIQ10Parser viq10Parser = new SgwVIQ10Parser(text);
        SgwVCQ17Parser vcq17Parser = new SgwVCQ17Parser(text);
        SgwVGU02Parser vgu02Parser = new SgwVGU02Parser(text);
        // The && chain stops at the first parser that returns false, so later parsers are not run,
        // the request gets no header and every field keeps the previous response's values.
        if (!(viq10Parser.parse() && vcq17Parser.parse() && vgu02Parser.parse())) {
            return false;
        }
        // A new list is built on each success and filled in a fixed order, VIQ10 then VCQ17 then
        // VGU02; for example head lists of 2, 1 and 3 entries give 6 entries, with VCQ17's one
        // entry at index 2.
        showingAds = new ArrayList();
        showingAds.addAll(viq10Parser.HeadInfo);
        showingAds.addAll(vcq17Parser.HeadInfo);
        showingAds.addAll(vgu02Parser.HeadInfo);
        contentListRequest.setHeaderInfo(showingAds);
        bodyVIQ10Info = viq10Parser.BodyVIQ10Info;
        bodyVCQ17Info = vcq17Parser.BodyVCQ17Info;
        bodyVGU02Info = vgu02Parser.BodyInfo;
        return true;
    }
}
