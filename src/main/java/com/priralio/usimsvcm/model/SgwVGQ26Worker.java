/*
 * Parses a response with one SgwVGQ26Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ26Parser;

import java.util.ArrayList;

public class SgwVGQ26Worker extends AbstractContentListWorker {

	private static SgwVGQ26Worker instance = null;

	private SgwVGQ26Worker() {
	}

	public static SgwVGQ26Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ26Worker();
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
		SgwVGQ26Parser sgwVGQ26Parser = new SgwVGQ26Parser(response);
		boolean parseRet = sgwVGQ26Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ26Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ26Parser.BodyInfo;
		return parseRet;
	}
}
