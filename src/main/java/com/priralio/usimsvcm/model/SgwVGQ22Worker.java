/*
 * Parses a response with one SgwVGQ22Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ22Parser;

import java.util.ArrayList;

public class SgwVGQ22Worker extends AbstractContentListWorker {

	private static SgwVGQ22Worker instance = null;

	private SgwVGQ22Worker() {
	}

	public static SgwVGQ22Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ22Worker();
        }
        return instance;
    }

	@Override
	protected void applyParsedItems(ContentListRequest request) {

	}

	private ArrayList bodyInfo;
	public ArrayList getBodyInfo() {
		return bodyInfo;
	}

	private ArrayList showingAds;
	public ArrayList getShowingAds() {
		return showingAds;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] receivedMessage,String response, ContentListRequest request) {
		SgwVGQ22Parser sgwVGQ22Parser = new SgwVGQ22Parser(response);
		boolean parseRet = sgwVGQ22Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ22Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ22Parser.BodyInfo;
		return parseRet;
	}
}
