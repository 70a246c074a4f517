package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

import java.util.ArrayList;

public class SgwVIQ10_VCQ17_VGU02Worker extends AbstractContentListWorker {
    private static SgwVIQ10_VCQ17_VGU02Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyVIQ10Info;
    private ArrayList bodyVCQ17Info;
    private ArrayList bodyVGU02Info;

    private SgwVIQ10_VCQ17_VGU02Worker() {
    }

    /**
     * Creates the instance on first call. The private constructor makes this the only way to get
     * one, so every caller sees the same fields.
     */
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

    /**
     * Reports every response as handled without reading it. None of the four stored lists is
     * changed here, so the getters return whatever they held before.
     */
    @Override
    protected boolean parseReceiveMessage(byte[] array, String text, ContentListRequest contentListRequest) {
        return true;
    }
}
