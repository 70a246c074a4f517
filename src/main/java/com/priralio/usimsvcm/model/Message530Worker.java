/*
 * Turns a raw byte response into Message530Entry lists through Message530Parser, holding the
 * header and body lists in one instance shared through getSingleton. Each parseReceiveMessage call
 * overwrites both fields and sets the body list as the request result. The two getters hand back
 * whatever the latest parse stored, and null until the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message530Entry;
import com.priralio.usimsvcm.model.parser.network.Message530Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message530Worker extends AbstractContentListWorker {
	private static Message530Worker instance;
	
	private ArrayList<Message530Entry> headerInfo;
	/**
	 * This is the same list object the parser built, and the same one passed to setResult, so the
	 * request and getBodyInfo share its entries.
	 */
	private ArrayList<Message530Entry> MainInfo;
	
	public static Message530Worker getSingleton() {
	    if(instance == null) {
	        instance = new Message530Worker();
	    }
	    return instance;
	}
	private Message530Worker() {
	}
	
	public ArrayList<Message530Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<Message530Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		Message530Parser message530Parser = new Message530Parser(data);

		boolean result = message530Parser.parse();
		headerInfo = message530Parser.HeadInfo;
		MainInfo = message530Parser.BodyInfo;
		
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
