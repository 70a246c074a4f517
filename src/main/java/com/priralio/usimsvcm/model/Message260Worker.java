/*
 * Singleton worker that decodes a byte response with Message260Parser and keeps its head and body
 * lists of Message260Entry. Each parseReceiveMessage call makes a new parser, overwrites both
 * fields, and passes the body list to the request through setResult before returning the parse
 * flag. The getters return the most recent lists, or null until a parse runs.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message260Entry;
import com.priralio.usimsvcm.model.parser.network.Message260Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message260Worker extends AbstractContentListWorker {

    private static Message260Worker instance;

    private ArrayList<Message260Entry> headerInfo;
    private ArrayList<Message260Entry> MainInfo;

    public static Message260Worker getSingleton() {
        if( instance == null ) {
            instance = new Message260Worker();
        }
        return instance;
    }

    private Message260Worker() {

    }

    public ArrayList<Message260Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message260Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message260Parser parser = new Message260Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // The body list is set on the request whether or not parse succeeded.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
