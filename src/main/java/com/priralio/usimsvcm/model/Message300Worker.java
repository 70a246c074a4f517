/*
 * Singleton worker that decodes a byte response with Message300Parser into head and body lists of
 * Message300Entry. parseReceiveMessage makes a parser for each call, replaces both fields, and
 * hands the body list to the request through setResult before returning the parse flag. The
 * getters return whatever the latest call stored, or null before any parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message300Entry;
import com.priralio.usimsvcm.model.parser.network.Message300Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message300Worker extends AbstractContentListWorker {

    private static Message300Worker instance;

    private ArrayList<Message300Entry> headerInfo;
    private ArrayList<Message300Entry> MainInfo;

    public static Message300Worker getSingleton() {
        if( instance == null ) {
            instance = new Message300Worker();
        }
        return instance;
    }

    private Message300Worker() {

    }

    public ArrayList<Message300Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message300Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message300Parser parser = new Message300Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // Set as the result even if parse returned false.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
