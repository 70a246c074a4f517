/*
 * Parses a response with one SgwVGQ07Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ07Parser;

import java.util.ArrayList;

public class SgwVGQ07Worker extends AbstractContentListWorker {

	private static SgwVGQ07Worker instance = null;

	private SgwVGQ07Worker() {
	}

	public static SgwVGQ07Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ07Worker();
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
		SgwVGQ07Parser sgwVGQ07Parser = new SgwVGQ07Parser(response);
		boolean parseRet = sgwVGQ07Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ07Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ07Parser.BodyInfo;
		return parseRet;
	}
}
