/*
 * Parses a text response with SgwVGQ50Parser and holds its header and body SgwVGQ50Entry lists in
 * one instance shared through getSingleton. parseReceiveMessage uses only the response string,
 * replaces both lists and passes the header list to the request. Both getters return what the
 * latest parse stored, or null before the first.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ50Entry;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ50Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class SgwVGQ50Worker extends AbstractContentListWorker {
	private static SgwVGQ50Worker instance;
	
	private ArrayList<SgwVGQ50Entry> headerInfo;
	private ArrayList<SgwVGQ50Entry> MainInfo;
	
	public static SgwVGQ50Worker getSingleton() {
	    if(instance == null) {
	        instance = new SgwVGQ50Worker();
	    }
	    return instance;
	}
	private SgwVGQ50Worker() {
	}
	
	public ArrayList<SgwVGQ50Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<SgwVGQ50Entry> getBodyInfo() {
	    return MainInfo;
	}

	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		InputStream is = new java.io.ByteArrayInputStream(response.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		SgwVGQ50Parser sgwVGQ50Parser = new SgwVGQ50Parser(is);

		boolean result = sgwVGQ50Parser.parse();
		headerInfo = sgwVGQ50Parser.HeadInfo;
		// Only the header list reaches the request; the body list is not set as a result and is
		// read through getBodyInfo.
		listRequest.setHeaderInfo(headerInfo);
		MainInfo = sgwVGQ50Parser.BodyInfo;

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
