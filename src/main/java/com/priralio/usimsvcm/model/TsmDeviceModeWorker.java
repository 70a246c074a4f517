/*
 * Worker that parses a plain string response with TsmDeviceModelParser and keeps both the head
 * list and the body list. It also gives the head list to the request through setHeaderInfo. A
 * single lazily created instance is shared, so getShowingAds and getBodyInfo return lists from the
 * latest parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.TsmDeviceModelParser;

import java.util.ArrayList;

public class TsmDeviceModeWorker extends AbstractContentListWorker {
	private static TsmDeviceModeWorker singleton;
	private ArrayList showingAds;
	private ArrayList bodyInfo;

	private TsmDeviceModeWorker() {

	}

	public static TsmDeviceModeWorker getSingleton() {
		if (singleton == null) {
			singleton = new TsmDeviceModeWorker();
		}
		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(final byte[] downloadedData, final String response,
										  final ContentListRequest request) {
		// Only the string response is parsed here; downloadedData is not read.
		TsmDeviceModelParser parser = new TsmDeviceModelParser(response);
		boolean isSuccess = parser.parse();
		showingAds = parser.HeadInfo;
		// The request must be non-null here, and it receives the head list even when parse()
		// fails.
		request.setHeaderInfo(showingAds);
		bodyInfo = parser.BodyInfo;

		return isSuccess;
	}


	@Override
	protected void applyParsedItems(final ContentListRequest request) {
	}

	public ArrayList getBodyInfo() {
		return bodyInfo;
	}

	/**
	 * Returns the parser's HeadInfo from the last parse, the same list that was handed to the
	 * request.
	 */
	public ArrayList getShowingAds() {
		return showingAds;
	}
}
