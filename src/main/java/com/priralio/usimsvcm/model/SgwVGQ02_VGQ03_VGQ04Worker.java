/*
 * Runs three network parsers over the same received text and keeps their combined result in one
 * shared worker instance. A successful parseReceiveMessage call builds one joined head list, hands
 * it to the request and keeps each parser's body list for the getters. The getters return null
 * until the first successful parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ04Parser;

import java.util.ArrayList;

public class SgwVGQ02_VGQ03_VGQ04Worker extends AbstractContentListWorker {
	/**
	 * Created on the first getSingleton call; every later call returns this same object.
	 */
	private static SgwVGQ02_VGQ03_VGQ04Worker singleton;

	private ArrayList bodyVGQ02Info;
	private ArrayList bodyVGQ03Info;
	private ArrayList bodyVGQ04Info;
	private ArrayList showingAds;

	private SgwVGQ02_VGQ03_VGQ04Worker() {

	}

	public static SgwVGQ02_VGQ03_VGQ04Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ02_VGQ03_VGQ04Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ02Parser parserVGQ02 = new SgwVGQ02Parser(stringMessage);
		SgwVGQ03Parser parserVGQ03 = new SgwVGQ03Parser(stringMessage);
		SgwVGQ04Parser parserVGQ04 = new SgwVGQ04Parser(stringMessage);

		// The && chain stops at the first parse() that returns false, so later parsers never run
		// and all fields and the request header keep whatever the last successful call left.
		if (parserVGQ02.parse() && parserVGQ03.parse() && parserVGQ04.parse()) {
			// A fresh list is built on each success and filled in fixed order: with head lists of
			// 2, 1 and 3 items, indices 0-1 come from VGQ02, index 2 from VGQ03 and indices 3-5
			// from VGQ04.
			showingAds = new ArrayList();
			showingAds.addAll(parserVGQ02.HeadInfo);
			showingAds.addAll(parserVGQ03.HeadInfo);
			showingAds.addAll(parserVGQ04.HeadInfo);
			request.setHeaderInfo(showingAds);
			bodyVGQ02Info = parserVGQ02.BodyInfo;
			bodyVGQ03Info = parserVGQ03.BodyInfo;
			bodyVGQ04Info = parserVGQ04.BodyInfo;
			return true;
		}

		return false;
	}

	@Override
	protected void applyParsedItems(ContentListRequest request) {
	}

	public ArrayList getBodyVGQ02Info() {
		return bodyVGQ02Info;
	}

	public ArrayList getBodyVGQ03Info() {
		return bodyVGQ03Info;
	}

	public ArrayList getBodyVGQ04Info() {
		return bodyVGQ04Info;
	}

	public ArrayList getShowingAds() {
		return showingAds;
	}

}
