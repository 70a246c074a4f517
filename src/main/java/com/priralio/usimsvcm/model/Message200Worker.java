/*
 * Singleton worker that decodes a byte response with Message200Parser into three lists: head and
 * body entries of Message200Entry, plus banner entries of Message500Entry. parseReceiveMessage
 * builds a new parser for each call, overwrites all three fields, and hands only the body list to
 * the request through setResult. The getters return the latest lists, or null before any parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message200Entry;
import com.priralio.usimsvcm.model.entry.Message500Entry;
import com.priralio.usimsvcm.model.parser.network.Message200Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message200Worker extends AbstractContentListWorker {

    private static Message200Worker instance;

    private ArrayList<Message200Entry> headerInfo;
    private ArrayList<Message200Entry> MainInfo;
    private ArrayList<Message500Entry> bannerInfo;

    public static Message200Worker getSingleton() {
        if( instance == null ) {
            instance = new Message200Worker();
        }
        return instance;
    }

    private Message200Worker() {

    }

    public ArrayList<Message200Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message200Entry> getBodyInfo(){
        return MainInfo;
    }

    public ArrayList<Message500Entry> getBannerInfo(){
        return bannerInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message200Parser parser = new Message200Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // Banner entries come from the same parser as the head and body lists but are not passed
        // to the request.
        bannerInfo = parser.BannerInfo;
        // Runs even when parse returned false.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
