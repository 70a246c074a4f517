/*
 * Parses a raw byte response with MessageP100Parser and holds its header and body MessageP100Entry
 * lists in a single instance reached through getSingleton. Each parseReceiveMessage call
 * overwrites both lists and passes the body list to the request as its result. The getters return
 * the lists from the latest parse, or null before the first.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.MessageP100Entry;
import com.priralio.usimsvcm.model.parser.network.MessageP100Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class MessageP100Worker extends AbstractContentListWorker {
	private static MessageP100Worker instance;
	
	private ArrayList<MessageP100Entry> headerInfo;
	private ArrayList<MessageP100Entry> MainInfo;
	
	public static MessageP100Worker getSingleton() {
	    if(instance == null) {
	        instance = new MessageP100Worker();
	    }
	    return instance;
	}
	private MessageP100Worker() {
	}
	
	public ArrayList<MessageP100Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<MessageP100Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		MessageP100Parser messageP100Parser = new MessageP100Parser(data);

		boolean result = messageP100Parser.parse();
		headerInfo = messageP100Parser.HeadInfo;
		MainInfo = messageP100Parser.BodyInfo;
		
		// setResult gets the same list object stored in MainInfo, so the request and getBodyInfo
		// see the same entries.
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
