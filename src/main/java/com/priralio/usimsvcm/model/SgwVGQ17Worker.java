/*
 * Parses a response with one SgwVGQ17Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ17Parser;

import java.util.ArrayList;

public class SgwVGQ17Worker extends AbstractContentListWorker {

	private static SgwVGQ17Worker instance = null;

	private SgwVGQ17Worker() {
	}

	public static SgwVGQ17Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ17Worker();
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
		SgwVGQ17Parser sgwVGQ17Parser = new SgwVGQ17Parser(response);
		boolean parseRet = sgwVGQ17Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ17Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ17Parser.BodyInfo;
		return parseRet;
	}
}
