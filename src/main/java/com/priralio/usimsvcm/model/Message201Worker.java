/*
 * Singleton worker that decodes a byte response with Message201Parser into head and body lists of
 * MessageCreditcardEntry. parseReceiveMessage creates a parser for each call, replaces both
 * fields, and hands the body list to the request through setResult before returning the parse
 * flag. The getters return the most recent lists, or null until the first parse has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.parser.network.Message201Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message201Worker extends AbstractContentListWorker {
    private static Message201Worker instance = null;
    private ArrayList<MessageCreditcardEntry> headerInfo;
    private ArrayList<MessageCreditcardEntry> MainInfo;

    public static Message201Worker getSingleton(){
        if(instance == null){
            instance = new Message201Worker();
        }
        return instance;
    }

    private Message201Worker(){

    }

    public ArrayList<MessageCreditcardEntry> getShowingAds(){
        return headerInfo;
    }

    public ArrayList<MessageCreditcardEntry> getBodyInfo(){
        return MainInfo;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
        boolean parsed = false;
        Message201Parser parser = new Message201Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // The body list is given to the request even if parse returned false.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
