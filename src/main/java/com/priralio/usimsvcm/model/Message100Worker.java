/*
 * Singleton worker that decodes a byte response with Message100Parser and holds the head and body
 * lists of Message100Entry that it yields. parseReceiveMessage makes a new parser for each call,
 * stores both lists, and hands the body list to the request through setResult before returning the
 * parse flag. The getters return whatever the latest call stored, or null before the first one.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message100Entry;
import com.priralio.usimsvcm.model.parser.network.Message100Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message100Worker extends AbstractContentListWorker {

    private static Message100Worker instance;

    private ArrayList<Message100Entry> headerInfo;
    private ArrayList<Message100Entry> MainInfo;

    public static Message100Worker getSingleton() {
        if( instance == null ) {
            instance = new Message100Worker();
        }
        return instance;
    }

    private Message100Worker() {

    }

    public ArrayList<Message100Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message100Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message100Parser parser = new Message100Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // The body list becomes the request's result even when parse returned false.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
