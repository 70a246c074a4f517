/*
 * Parses a response with one SgwVGQ09Parser and keeps its header and body lists on a lazily
 * created shared worker. The getters return null until parseReceiveMessage has run.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ09Parser;

import java.util.ArrayList;

public class SgwVGQ09Worker extends AbstractContentListWorker {

	private static SgwVGQ09Worker instance = null;

	private SgwVGQ09Worker() {
	}

	public static SgwVGQ09Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ09Worker();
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
		SgwVGQ09Parser sgwVGQ09Parser = new SgwVGQ09Parser(response);
		boolean parseRet = sgwVGQ09Parser.parse();
		// Fields and the request header are set whatever parse returned, and each call replaces
		// the lists from the previous call.
		showingAds = sgwVGQ09Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyInfo = sgwVGQ09Parser.BodyInfo;
		return parseRet;
	}
}
