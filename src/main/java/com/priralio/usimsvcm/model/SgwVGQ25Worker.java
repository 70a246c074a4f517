/*
 * Parses a response with one SgwVGQ25Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ25Parser;

import java.util.ArrayList;

public class SgwVGQ25Worker extends AbstractContentListWorker {

	private static SgwVGQ25Worker instance = null;

	private SgwVGQ25Worker() {
	}

	public static SgwVGQ25Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ25Worker();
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
		SgwVGQ25Parser sgwVGQ25Parser = new SgwVGQ25Parser(response);
		boolean parseRet = sgwVGQ25Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ25Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ25Parser.BodyInfo;
		return parseRet;
	}
}
