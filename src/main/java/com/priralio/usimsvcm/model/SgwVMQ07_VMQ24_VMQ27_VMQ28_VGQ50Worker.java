/*
 * Parses one text response with SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser and keeps six entry lists
 * from it in a single instance reached through getSingleton. parseReceiveMessage reads the
 * response string and stores the header and body lists plus four further body lists, each typed to
 * its own entry class. It hands only the header list to the request. Each getter returns its list
 * from the latest parse, or null before the first one.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ50Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ07Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ24Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ27Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ28Entry;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser;

import java.io.InputStream;
import java.util.ArrayList;

public class SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Worker extends AbstractContentListWorker {
	private static SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Worker instance;
	
	private ArrayList<SgwVMQ07Entry> headerInfo;
	private ArrayList<SgwVMQ07Entry> MainInfo;
	
	/**
	 * Extra body lists the parser fills alongside BodyInfo; all four are replaced on every parse,
	 * whatever parse returns.
	 */
	private ArrayList<SgwVMQ24Entry> MainVMQ24Info;
	private ArrayList<SgwVMQ27Entry> MainVMQ27Info;
	private ArrayList<SgwVMQ28Entry> MainVMQ28Info;
	private ArrayList<SgwVGQ50Entry> MainVGQ50Info;
	
	public static SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Worker getSingleton() {
	    if(instance == null) {
	        instance = new SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Worker();
	    }
	    return instance;
	}
	private SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Worker() {
	}
	
	public ArrayList<SgwVMQ07Entry> getShowingAds() {
	    return headerInfo;
	}
	
	public ArrayList<SgwVMQ07Entry> getBodyInfo() {
	    return MainInfo;
	}
	public ArrayList<SgwVMQ24Entry> getBodyVMQ24Info() {
	    return MainVMQ24Info;
	}
	public ArrayList<SgwVMQ27Entry> getBodyVMQ27Info() {
	    return MainVMQ27Info;
	}
	public ArrayList<SgwVMQ28Entry> getBodyVMQ28Info() {
	    return MainVMQ28Info;
	}
	public ArrayList<SgwVGQ50Entry> getBodyVGQ50Info() {
	    return MainVGQ50Info;
	}
	
	

	protected boolean parseReceiveMessage(byte data[], 
			String response, ContentListRequest listRequest) {
		// The byte array is ignored; response is encoded as UTF-8 and read as a stream, so a null
		// response throws from getBytes before any parsing.
		InputStream is = new java.io.ByteArrayInputStream(response.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser = 
			new SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser(is);

		boolean result = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.parse();
		headerInfo = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.HeadInfo;
		// Only the header list reaches the request; the five body lists are read back through this
		// worker's getters instead.
		listRequest.setHeaderInfo(headerInfo);
		MainInfo = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.BodyInfo;
		// These four assignments copy references to the parser's lists, so the getters return the
		// same objects the parser filled.
		MainVMQ24Info = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.BodyVMQ24Info;
		MainVMQ27Info = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.BodyVMQ27Info;
		MainVMQ28Info = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.BodyVMQ28Info;
		MainVGQ50Info = sgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser.BodyVGQ50Info;

		return result;
	}

	/**
	 * No work is done in this step; the lists were already stored and the header passed on in
	 * parseReceiveMessage.
	 */
	@Override
	protected void applyParsedItems(ContentListRequest listRequest) {
		
	}
}
