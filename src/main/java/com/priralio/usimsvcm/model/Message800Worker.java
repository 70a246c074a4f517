/*
 * Feeds a raw byte response to Message800Parser and keeps its header and body lists, typed as
 * Message240Entry, in one instance shared through getSingleton. parseReceiveMessage overwrites
 * both fields on every call and sets the body list as the request result. The getters return the
 * latest lists, or null before the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.model.parser.network.Message800Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class Message800Worker extends AbstractContentListWorker {
	private static Message800Worker instance;
	
	private ArrayList<Message240Entry> headerInfo;
	private ArrayList<Message240Entry> MainInfo;
	
	/**
	 * Builds the instance lazily on the first call; the private constructor leaves both lists null
	 * until a parse stores them.
	 */
	public static Message800Worker getSingleton() {
	    if(instance == null) {
	        instance = new Message800Worker();
	    }
	    return instance;
	}
	private Message800Worker() {
	}
	
	public ArrayList<Message240Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<Message240Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * Only data is read; response stays unused. Both lists are replaced even when parse returns false,
	 * and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		Message800Parser message400Parser = new Message800Parser(data);

		boolean result = message400Parser.parse();
		headerInfo = message400Parser.HeadInfo;
		MainInfo = message400Parser.BodyInfo;
		
		listRequest.setResult(MainInfo);

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
