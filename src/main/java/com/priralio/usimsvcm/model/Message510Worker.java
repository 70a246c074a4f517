/*
 * Singleton worker that decodes a byte response with Message510Parser and keeps its head and body
 * lists of Message510Entry. Each parseReceiveMessage call creates a fresh parser, overwrites both
 * fields, and hands the body list to the request through setResult before returning the parse
 * flag. The getters return the newest lists, or null before any parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message510Entry;
import com.priralio.usimsvcm.model.parser.network.Message510Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message510Worker extends AbstractContentListWorker {

	private static Message510Worker instance;
	
	private ArrayList<Message510Entry> headerInfo;
	private ArrayList<Message510Entry> MainInfo;
	
	public static Message510Worker getSingleton() {
		if( instance == null ) {
			instance = new Message510Worker();
		}
		return instance;
	}
	
	private Message510Worker() {
		
	}

	public ArrayList<Message510Entry> getShowingAds(){
		return headerInfo;
	}

	public ArrayList<Message510Entry> getBodyInfo(){
		return MainInfo;
	}
	
	@Override
	protected boolean parseReceiveMessage(byte[] receivedMessage,
			String response, ContentListRequest request) {
		boolean parsed = false;		
		Message510Parser parser = new Message510Parser(receivedMessage);
		parsed = parser.parse();
		headerInfo = parser.HeadInfo;
		MainInfo = parser.BodyInfo;
		// Runs even when parse returned false.
		request.setResult(MainInfo);
		return parsed;
	}

	@Override
	protected void applyParsedItems(ContentListRequest request) {

	}
}
