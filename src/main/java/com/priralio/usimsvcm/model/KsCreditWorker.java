/*
 * Singleton worker that parses a string response with KsCreditParser and keeps the parser's head
 * and body lists for later reads through getShowingAds and getBodyInfo. Each parse builds a new
 * parser and replaces both fields, so the getters reflect only the latest response, or null before
 * any parse has run. The byte-array hook always returns false, applyParsedItems does nothing, and
 * cancel clears the shared KsDownloader with its cancel flag.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.KsCreditRequest;
import com.priralio.usimsvcm.model.downloader.KsDownloader;
import com.priralio.usimsvcm.model.entry.PmsEntryBase;
import com.priralio.usimsvcm.model.parser.network.KsCreditParser;

import java.io.InputStream;
import java.util.ArrayList;

public class KsCreditWorker extends AbstractContentListWorker {

    private static KsCreditWorker instance;

    private ArrayList<? extends PmsEntryBase> headerInfo;
    private ArrayList<? extends PmsEntryBase> MainInfo;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller reads one shared pair of lists.
     */
    public static KsCreditWorker getSingleton() {
        if( instance == null ) {
            instance = new KsCreditWorker();
        }
        return instance;
    }

    private KsCreditWorker() {

    }

    @Override
    public void cancel() {
        KsDownloader.getSingleton().clear(KsDownloader.KS_REQ_CLEAR_CANCEL);
    }

    public ArrayList<? extends PmsEntryBase> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<? extends PmsEntryBase> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseKSReceiveMessage(String response, KsCreditRequest request) {
        boolean parsed = false;
        KsCreditParser parser = new KsCreditParser(response);
        parsed = parser.parse();
        // Both fields are replaced even when parse returned false, so a failed parse still
        // discards the previous results.
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        return parsed;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        return false;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {
    }

}
