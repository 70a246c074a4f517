/*
 * Parses a raw byte response with Message810Parser into header and body Message810Entry lists,
 * kept in one instance that getSingleton hands out. parseReceiveMessage replaces both lists each
 * time and passes the body list to the request as its result. The getters read back those same
 * lists, and return null until a parse has happened.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message810Entry;
import com.priralio.usimsvcm.model.parser.network.Message810Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message810Worker extends AbstractContentListWorker {
	private static Message810Worker instance;
	
	private ArrayList<Message810Entry> headerInfo;
	private ArrayList<Message810Entry> MainInfo;
	
	public static Message810Worker getSingleton() {
	    if(instance == null) {
	        instance = new Message810Worker();
	    }
	    return instance;
	}
	private Message810Worker() {
	}
	
	public ArrayList<Message810Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<Message810Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		Message810Parser message810Parser = new Message810Parser(data);

		boolean result = message810Parser.parse();
		headerInfo = message810Parser.HeadInfo;
		MainInfo = message810Parser.BodyInfo;
		
		// The request receives only the body list; the header list stays in this worker and is
		// read through getShowingAds.
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
