/*
 * Singleton worker that decodes a byte response with Message250Parser; its head and body lists
 * hold Message240Entry. Each parseReceiveMessage call creates a new parser, overwrites both
 * fields, and passes the body list to the request through setResult before returning the parse
 * flag. The getters return the latest lists, or null before any parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.model.parser.network.Message250Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message250Worker extends AbstractContentListWorker {

    private static Message250Worker instance;

    private ArrayList<Message240Entry> headerInfo;
    private ArrayList<Message240Entry> MainInfo;

    public static Message250Worker getSingleton() {
        if( instance == null ) {
            instance = new Message250Worker();
        }
        return instance;
    }

    private Message250Worker() {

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
        Message250Parser parser = new Message250Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // The request gets the body list whatever parse returned.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
