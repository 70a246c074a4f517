/*
 * Parses a response with one SgwVGQ21Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ21Parser;

import java.util.ArrayList;

public class SgwVGQ21Worker extends AbstractContentListWorker {

	private static SgwVGQ21Worker instance = null;

	private SgwVGQ21Worker() {
	}

	public static SgwVGQ21Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ21Worker();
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
		SgwVGQ21Parser sgwVGQ21Parser = new SgwVGQ21Parser(response);
		boolean parseRet = sgwVGQ21Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ21Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ21Parser.BodyInfo;
		return parseRet;
	}
}
