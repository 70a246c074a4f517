package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.parser.network.Message410Parser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Keeps the head and body lists produced by the latest parse of a byte payload.
 */
public class Message600Worker extends AbstractContentListWorker {
	private static Message600Worker instance;
	
	private ArrayList<Message400Entry> headerInfo;
	private ArrayList<Message400Entry> MainInfo;
	
	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static Message600Worker getSingleton() {
	    if(instance == null) {
	        instance = new Message600Worker();
	    }
	    return instance;
	}
	private Message600Worker() {
	}
	
	/**
	 * Null until the first parse.
	 */
	public ArrayList<Message400Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<Message400Entry> getBodyInfo() {
	    return MainInfo;
	}

	/**
	 * The parser gets the request as well as the bytes; response stays unused. Both lists are replaced
	 * even on a false result, and the body list becomes the request result.
	 */
	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		Message410Parser message400Parser = new Message410Parser(data, listRequest);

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
