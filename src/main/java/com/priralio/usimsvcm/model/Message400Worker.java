/*
 * Singleton worker that decodes a byte response with Message410Parser into head and body lists of
 * Message400Entry. parseReceiveMessage builds a parser for each call, giving it both the bytes and
 * the request, then replaces both fields and passes the body list to the request through
 * setResult. The getters return the latest lists, or null until a parse runs.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.parser.network.Message410Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message400Worker extends AbstractContentListWorker {

    private static Message400Worker instance;

    private ArrayList<Message400Entry> headerInfo;
    private ArrayList<Message400Entry> MainInfo;

    public static Message400Worker getSingleton() {
        if( instance == null ) {
            instance = new Message400Worker();
        }
        return instance;
    }

    private Message400Worker() {

    }

    public ArrayList<Message400Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message400Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        // The parser receives the request before setResult below, so the request reaches the
        // parser first.
        Message410Parser parser = new Message410Parser(receivedMessage, request);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
