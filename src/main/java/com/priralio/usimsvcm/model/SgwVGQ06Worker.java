/*
 * Parses one received text message with a single network parser and keeps its head and body lists
 * in one shared worker. The lists and the request header are replaced on every call, even when
 * parse() reports failure, and only the returned flag tells the caller the outcome.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ06Parser;

import java.util.ArrayList;

public class SgwVGQ06Worker extends AbstractContentListWorker {
	private static SgwVGQ06Worker singleton;

	private ArrayList bodyInfo;
	private ArrayList showingAds;

	private SgwVGQ06Worker() {

	}

	public static SgwVGQ06Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ06Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ06Parser parser = new SgwVGQ06Parser(stringMessage);
		// The flag is held back until the end; the assignments below run on both success and
		// failure.
		boolean isSuccess = parser.parse();

		// Stores the parser's own HeadInfo list and passes that same list to the request.
		this.showingAds = parser.HeadInfo;
		request.setHeaderInfo(this.showingAds);
		this.bodyInfo = parser.BodyInfo;

		return isSuccess;
	}

	@Override
	protected void applyParsedItems(ContentListRequest request) {
	}

	public ArrayList getBodyInfo() {
		return this.bodyInfo;
	}

	public ArrayList getShowingAds() {
		return this.showingAds;
	}
}
