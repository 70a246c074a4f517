/*
 * Singleton worker that decodes a byte response with Message280Parser and holds its head and body
 * lists of Message280Entry. Each parseReceiveMessage call builds a new parser, overwrites both
 * fields, and passes the body list to the request through setResult before returning the parser's
 * flag. The getters expose the latest lists, or null until the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message280Entry;
import com.priralio.usimsvcm.model.parser.network.Message280Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message280Worker extends AbstractContentListWorker {

    private static Message280Worker instance;

    private ArrayList<Message280Entry> headerInfo;
    private ArrayList<Message280Entry> MainInfo;

    public static Message280Worker getSingleton() {
        if( instance == null ) {
            instance = new Message280Worker();
        }
        return instance;
    }

    private Message280Worker() {

    }

    public ArrayList<Message280Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message280Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message280Parser parser = new Message280Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // The request receives the body list whatever parse returned.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
