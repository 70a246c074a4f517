/*
 * Parses a response with one SgwVGQ10Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ10Parser;

import java.util.ArrayList;

public class SgwVGQ10Worker extends AbstractContentListWorker {

	private static SgwVGQ10Worker instance = null;

	private SgwVGQ10Worker() {
	}

	public static SgwVGQ10Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ10Worker();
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
		SgwVGQ10Parser sgwVGQ10Parser = new SgwVGQ10Parser(response);
		boolean parseRet = sgwVGQ10Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ10Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ10Parser.BodyInfo;
		return parseRet;
	}
}
