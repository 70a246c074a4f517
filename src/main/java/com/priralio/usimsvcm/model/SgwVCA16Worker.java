/*
 * Parses a text response with SgwVCA16Parser and keeps the resulting header and body entry lists
 * in one shared instance from getSingleton. parseReceiveMessage reads only the response string,
 * stores both lists and gives the header list to the request. The getters return the latest lists,
 * or null before any parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVCA16Entry;
import com.priralio.usimsvcm.model.parser.network.SgwVCA16Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class SgwVCA16Worker extends AbstractContentListWorker {
	private static SgwVCA16Worker instance;
	
	private ArrayList<SgwVCA16Entry> headerInfo;
	private ArrayList<SgwVCA16Entry> MainInfo;
	
	public static SgwVCA16Worker getSingleton() {
	    if(instance == null) {
	        instance = new SgwVCA16Worker();
	    }
	    return instance;
	}
	private SgwVCA16Worker() {
	}
	
	public ArrayList<SgwVCA16Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<SgwVCA16Entry> getBodyInfo() {
	    return MainInfo;
	}

	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		// The byte array is ignored; response is encoded as UTF-8 and read as a stream, so it must
		// be non-null.
		InputStream is = new java.io.ByteArrayInputStream(response.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		SgwVCA16Parser sgwVCA16Parser = new SgwVCA16Parser(is);

		boolean result = sgwVCA16Parser.parse();
		headerInfo = sgwVCA16Parser.HeadInfo;
		listRequest.setHeaderInfo(headerInfo);
		MainInfo = sgwVCA16Parser.BodyInfo;

		return result;
	}

	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
