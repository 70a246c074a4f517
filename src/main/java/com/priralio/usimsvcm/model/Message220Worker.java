/*
 * Singleton worker that decodes a byte response with Message220Parser, whose head and body lists
 * are typed as Message240Entry. Each parseReceiveMessage call builds a new parser, overwrites both
 * fields, and passes the body list to the request through setResult before returning the parse
 * flag. The getters expose the latest lists, or null before any parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.model.parser.network.Message220Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message220Worker extends AbstractContentListWorker {

    private static Message220Worker instance;

    private ArrayList<Message240Entry> headerInfo;
    private ArrayList<Message240Entry> MainInfo;

    public static Message220Worker getSingleton() {
        if( instance == null ) {
            instance = new Message220Worker();
        }
        return instance;
    }

    private Message220Worker() {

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
        Message220Parser parser = new Message220Parser(receivedMessage);
        parsed = parser.parse();
        headerInfo = parser.HeadInfo;
        MainInfo = parser.BodyInfo;
        // Set as the result whether or not parse succeeded.
        request.setResult(MainInfo);
        return parsed;
    }

    @Override
    protected void applyParsedItems(ContentListRequest request) {

    }
}
