/*
 * Parses a response with one SgwVGQ20Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ20Parser;

import java.util.ArrayList;

public class SgwVGQ20Worker extends AbstractContentListWorker {

	private static SgwVGQ20Worker instance = null;

	private SgwVGQ20Worker() {
	}

	public static SgwVGQ20Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ20Worker();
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
		SgwVGQ20Parser sgwVGQ20Parser = new SgwVGQ20Parser(response);
		boolean parseRet = sgwVGQ20Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ20Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ20Parser.BodyInfo;
		return parseRet;
	}
}
