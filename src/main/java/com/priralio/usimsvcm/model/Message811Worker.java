/*
 * Parses a raw byte response with Message811Parser and stores the resulting header and body
 * Message811Entry lists in one instance shared through getSingleton. parseReceiveMessage refreshes
 * both fields on each call and makes the body list the request result. The getters expose the
 * lists from the most recent parse, or null before any.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message811Entry;
import com.priralio.usimsvcm.model.parser.network.Message811Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message811Worker extends AbstractContentListWorker {
	private static Message811Worker instance;
	
	private ArrayList<Message811Entry> headerInfo;
	private ArrayList<Message811Entry> MainInfo;
	
	public static Message811Worker getSingleton() {
	    if(instance == null) {
	        instance = new Message811Worker();
	    }
	    return instance;
	}
	private Message811Worker() {
	}
	
	public ArrayList<Message811Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<Message811Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		// A new parser is built for each response, so nothing from an earlier parse carries over
		// except through the two fields.
		Message811Parser message811Parser = new Message811Parser(data);

		boolean result = message811Parser.parse();
		headerInfo = message811Parser.HeadInfo;
		MainInfo = message811Parser.BodyInfo;
		
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
