/*
 * Singleton worker that decodes a byte response with Message270Parser into head and body lists of
 * Message270Entry. parseReceiveMessage creates a fresh parser per call, replaces both fields, and
 * hands the body list to the request through setResult before returning the parse flag. The
 * getters return the newest lists, or null before any parse has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message270Entry;
import com.priralio.usimsvcm.model.parser.network.Message270Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message270Worker extends AbstractContentListWorker {

    private static Message270Worker instance;

    private ArrayList<Message270Entry> headerInfo;
    private ArrayList<Message270Entry> MainInfo;

    public static Message270Worker getSingleton() {
        if( instance == null ) {
            instance = new Message270Worker();
        }
        return instance;
    }

    private Message270Worker() {

    }

    public ArrayList<Message270Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message270Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message270Parser parser = new Message270Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // Runs even when parse returned false.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
