/*
 * Parses a response with one SgwVGQ23Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ23Parser;

import java.util.ArrayList;

public class SgwVGQ23Worker extends AbstractContentListWorker {

	private static SgwVGQ23Worker instance = null;

	private SgwVGQ23Worker() {
	}

	public static SgwVGQ23Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ23Worker();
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
		SgwVGQ23Parser sgwVGQ23Parser = new SgwVGQ23Parser(response);
		boolean parseRet = sgwVGQ23Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ23Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ23Parser.BodyInfo;
		return parseRet;
	}
}
