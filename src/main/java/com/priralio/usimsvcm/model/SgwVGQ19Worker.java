/*
 * Parses a response with one SgwVGQ19Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ19Parser;

import java.util.ArrayList;

public class SgwVGQ19Worker extends AbstractContentListWorker {

	private static SgwVGQ19Worker instance = null;

	private SgwVGQ19Worker() {
	}

	public static SgwVGQ19Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ19Worker();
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
		SgwVGQ19Parser sgwVGQ19Parser = new SgwVGQ19Parser(response);
		boolean parseRet = sgwVGQ19Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ19Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ19Parser.BodyInfo;
		return parseRet;
	}
}
