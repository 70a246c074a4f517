/*
 * Runs SgwVSQ04Parser and SgwVSQ12Parser over the same decoded text. Only when both succeed does
 * it merge their header lists into one list for the request, while keeping each parser's body list
 * separate. One lazily created shared instance holds these results for the getters.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVSQ04Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVSQ12Parser;

import java.util.ArrayList;

public class SgwVSQ04_VSQ12Worker extends AbstractContentListWorker {
    private static SgwVSQ04_VSQ12Worker singleton;
    private ArrayList showingAds;
    private ArrayList bodyVSQ04Info;
    private ArrayList bodyVSQ12Info;

    private SgwVSQ04_VSQ12Worker() {
        super();
    }

    public static SgwVSQ04_VSQ12Worker getSingleton() {
        if (singleton == null) {
            singleton = new SgwVSQ04_VSQ12Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] rawData, String decodeData, ContentListRequest request) {
        SgwVSQ04Parser parser_VSQ04 = new SgwVSQ04Parser(decodeData);
        SgwVSQ12Parser parser_VSQ12 = new SgwVSQ12Parser(decodeData);

        // VSQ12 is only parsed when VSQ04 succeeded
        boolean success = parser_VSQ04.parse() && parser_VSQ12.parse();

        // On failure nothing is assigned and setHeaderInfo is not called, so the getters keep the
        // lists from the last successful run, or return null if there has been none.
        if (success) {
            // A new list holds the VSQ04 headers first and then the VSQ12 ones. For example, 2 and
            // 3 entries give a list of 5 in that order.
            showingAds = new ArrayList();
            showingAds.addAll(parser_VSQ04.HeadInfo);
            showingAds.addAll(parser_VSQ12.HeadInfo);
            request.setHeaderInfo(showingAds);

            ArrayList tempBodyVSQ04Info = parser_VSQ04.BodyInfo;
            ArrayList tempBodyVSQ12Info = parser_VSQ12.BodyInfo;

            bodyVSQ04Info = tempBodyVSQ04Info;
            bodyVSQ12Info = tempBodyVSQ12Info;
        }

        return success;
    }

    public ArrayList getBodyVSQ04Info() {
        return bodyVSQ04Info;
    }

    public ArrayList getBodyVSQ12Info() {
        return bodyVSQ12Info;
    }

    public ArrayList getShowingAds() {
        return showingAds;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {
    }

}
