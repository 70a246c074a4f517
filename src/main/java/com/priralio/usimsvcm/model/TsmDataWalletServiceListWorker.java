/*
 * Worker that turns a TsmResponse into a body list through TsmDataParser, keyed by the request's
 * action id, and exposes that list through getBodyInfo. One instance, made on the first
 * getSingleton call, is shared, so each parse overwrites the previous bodyInfo. Only the TSM path
 * parses anything, and cancel goes through the shared TsmDownloader using its cancel clear mode.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

import java.util.ArrayList;

public class TsmDataWalletServiceListWorker extends AbstractContentListWorker {
	private static TsmDataWalletServiceListWorker singleton;
	private ArrayList bodyInfo;

	private TsmDataWalletServiceListWorker() {

	}

	public static TsmDataWalletServiceListWorker getSingleton() {
		// Created on the first call only; every later call returns the same instance along with
		// its last bodyInfo.
		if (singleton == null) {
			singleton = new TsmDataWalletServiceListWorker();
		}
		return singleton;
	}


	@Override
	protected boolean parseReceiveMessage(final byte[] downloadedData, final String response,
			final ContentListRequest request) {
		return false;
	}


	@Override
	protected boolean parseTsmReceiveMessage(final TsmResponse resp, final TsmDownloadRequest request) {
		TsmDataParser parser = new TsmDataParser(request.getActionId(), resp);
		boolean isSuccess = parser.parse();
		// Overwritten even when isSuccess is false, so callers should check the returned flag
		// before trusting getBodyInfo.
		bodyInfo = parser.BodyInfo;

		return isSuccess;
	}

	@Override
	protected void applyParsedItems(final ContentListRequest request) {
	}

	@Override
	public void cancel() {
		TsmDownloader.getSingleton().clear(TsmDownloader.getSingleton().TSM_REQ_CLEAR_CANCEL);
	}

	public ArrayList getBodyInfo() {
		return bodyInfo;
	}
}
