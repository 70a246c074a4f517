/*
 * Singleton worker that decodes a byte response with Message251Parser into head and body lists of
 * Message240Entry. parseReceiveMessage builds a parser for each call, replaces both fields, and
 * hands the body list to the request through setResult before returning the parser's flag. The
 * getters expose whatever the latest call stored, or null before the first.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.model.parser.network.Message251Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message251Worker extends AbstractContentListWorker {

    private static Message251Worker instance;

    private ArrayList<Message240Entry> headerInfo;
    private ArrayList<Message240Entry> MainInfo;

    public static Message251Worker getSingleton() {
        if( instance == null ) {
            instance = new Message251Worker();
        }
        return instance;
    }

    private Message251Worker() {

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
        Message251Parser parser = new Message251Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // Runs even if parse returned false.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
