/*
 * Parses a response with one SgwVGQ18Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ18Parser;

import java.util.ArrayList;

public class SgwVGQ18Worker extends AbstractContentListWorker {

	private static SgwVGQ18Worker instance = null;

	private SgwVGQ18Worker() {
	}

	public static SgwVGQ18Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ18Worker();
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
		SgwVGQ18Parser sgwVGQ18Parser = new SgwVGQ18Parser(response);
		boolean parseRet = sgwVGQ18Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ18Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ18Parser.BodyInfo;
		return parseRet;
	}
}
