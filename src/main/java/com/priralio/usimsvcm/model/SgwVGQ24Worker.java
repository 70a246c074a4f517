/*
 * Parses a response with one SgwVGQ24Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ24Parser;

import java.util.ArrayList;

public class SgwVGQ24Worker extends AbstractContentListWorker {

	private static SgwVGQ24Worker instance = null;

	private SgwVGQ24Worker() {
	}

	public static SgwVGQ24Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ24Worker();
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
		SgwVGQ24Parser sgwVGQ24Parser = new SgwVGQ24Parser(response);
		boolean parseRet = sgwVGQ24Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ24Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ24Parser.BodyInfo;
		return parseRet;
	}
}
