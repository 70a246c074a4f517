/*
 * Parses a response with one SgwVGQ27Parser and, instead of a single body list, keeps its pay list
 * and pay method list in two fields of a lazily created shared worker. The getters give null
 * before the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ27Parser;

import java.util.ArrayList;

public class SgwVGQ27Worker extends AbstractContentListWorker {

	private static SgwVGQ27Worker instance = null;

	private SgwVGQ27Worker() {
	}

	public static SgwVGQ27Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ27Worker();
        }
        return instance;
    }

	@Override
	protected void applyParsedItems(ContentListRequest request) {

	}

	private ArrayList bodyPayListInfo;
	public ArrayList getBodyPayListInfo() {
		return bodyPayListInfo;
	}

	private ArrayList bodyPayMethodListInfo;
	public ArrayList getBodyPayMethodListInfo() {
		return bodyPayMethodListInfo;
	}

	private ArrayList showingAds;
	public ArrayList getShowingAds() {
		return showingAds;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] receivedMessage,String response, ContentListRequest request) {
		SgwVGQ27Parser sgwVGQ27Parser = new SgwVGQ27Parser(response);
		boolean parseRet = sgwVGQ27Parser.parse();
		// All three fields and the request header are set from the parser whatever parse returned,
		// replacing any earlier lists.
		showingAds = sgwVGQ27Parser.HeadInfo;
		request.setHeaderInfo(showingAds);
		bodyPayListInfo = sgwVGQ27Parser.payListInfo;
		bodyPayMethodListInfo = sgwVGQ27Parser.payMethodListInfo;
		return parseRet;
	}
}
