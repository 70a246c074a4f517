/*
 * Singleton worker that decodes a byte response with Message240Parser into head and body lists of
 * Message240Entry. parseReceiveMessage creates a fresh parser per call, replaces both fields, and
 * gives the body list to the request through setResult before returning the parser's flag. The
 * getters return the newest lists, or null until the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.model.parser.network.Message240Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message240Worker extends AbstractContentListWorker {

    private static Message240Worker instance;

    private ArrayList<Message240Entry> headerInfo;
    private ArrayList<Message240Entry> MainInfo;

    public static Message240Worker getSingleton() {
        if( instance == null ) {
            instance = new Message240Worker();
        }
        return instance;
    }

    private Message240Worker() {

    }

    public ArrayList<Message240Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message240Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message240Parser parser = new Message240Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // Runs even when parse returned false, so the request always receives the body list.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
