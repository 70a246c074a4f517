/*
 * Turns a raw byte response into MessageP200Entry header and body lists with MessageP200Parser,
 * keeping them in one instance that getSingleton shares. parseReceiveMessage overwrites both lists
 * on every call and sets the body list as the request result. The getters hand back the latest
 * lists, or null until a parse has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.MessageP200Entry;
import com.priralio.usimsvcm.model.parser.network.MessageP200Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class MessageP200Worker extends AbstractContentListWorker {
	private static MessageP200Worker instance;
	
	private ArrayList<MessageP200Entry> headerInfo;
	private ArrayList<MessageP200Entry> MainInfo;
	
	/**
	 * The first call creates the instance; its lists stay null until parseReceiveMessage runs.
	 */
	public static MessageP200Worker getSingleton() {
	    if(instance == null) {
	        instance = new MessageP200Worker();
	    }
	    return instance;
	}
	private MessageP200Worker() {
	}
	
	public ArrayList<MessageP200Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<MessageP200Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		MessageP200Parser messageP200Parser = new MessageP200Parser(data);

		boolean result = messageP200Parser.parse();
		headerInfo = messageP200Parser.HeadInfo;
		MainInfo = messageP200Parser.BodyInfo;
		
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
