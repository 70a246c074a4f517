/*
 * Parses a response with one SgwVGQ16Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ16Parser;

import java.util.ArrayList;

public class SgwVGQ16Worker extends AbstractContentListWorker {

	private static SgwVGQ16Worker instance = null;

	private SgwVGQ16Worker() {
	}

	public static SgwVGQ16Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ16Worker();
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
		SgwVGQ16Parser sgwVGQ16Parser = new SgwVGQ16Parser(response);
		boolean parseRet = sgwVGQ16Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ16Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ16Parser.BodyInfo;
		return parseRet;
	}
}
