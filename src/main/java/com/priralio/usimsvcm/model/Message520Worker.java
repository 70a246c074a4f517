/*
 * Parses a raw byte response with Message520Parser and keeps the parser's header and body entry
 * lists in one shared instance reached through getSingleton. parseReceiveMessage replaces both
 * fields on each call and hands the body list to the request. getShowingAds and getBodyInfo return
 * the lists from the latest parse, or null before any parse has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message520Entry;
import com.priralio.usimsvcm.model.parser.network.Message520Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message520Worker extends AbstractContentListWorker {
	/**
	 * Made on the first getSingleton call and reused after that, so every caller reads the same
	 * lists.
	 */
	private static Message520Worker instance;
	
	private ArrayList<Message520Entry> headerInfo;
	private ArrayList<Message520Entry> MainInfo;
	
	public static Message520Worker getSingleton() {
	    if(instance == null) {
	        instance = new Message520Worker();
	    }
	    return instance;
	}
	private Message520Worker() {
	}
	
	public ArrayList<Message520Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<Message520Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		Message520Parser message520Parser = new Message520Parser(data);

		boolean result = message520Parser.parse();
		headerInfo = message520Parser.HeadInfo;
		MainInfo = message520Parser.BodyInfo;
		
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
