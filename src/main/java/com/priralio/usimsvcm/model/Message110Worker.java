/*
 * Singleton worker that decodes a byte response with Message110Parser and keeps its head and body
 * lists of Message110Entry. Each parseReceiveMessage call builds a fresh parser, overwrites both
 * fields, and gives the body list to the request through setResult before returning the parser's
 * success flag. The getters expose the latest lists, which are null until the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message110Entry;
import com.priralio.usimsvcm.model.parser.network.Message110Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message110Worker extends AbstractContentListWorker {

    private static Message110Worker instance;

    private ArrayList<Message110Entry> headerInfo;
    private ArrayList<Message110Entry> MainInfo;

    public static Message110Worker getSingleton() {
        if( instance == null ) {
            instance = new Message110Worker();
        }
        return instance;
    }

    private Message110Worker() {

    }

    public ArrayList<Message110Entry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<Message110Entry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage,
            String response, ContentListRequest request) {
        boolean parsed = false;
        Message110Parser parser = new Message110Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // setResult runs whatever parse returned, so a failed parse still passes a body list to
        // the request.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
