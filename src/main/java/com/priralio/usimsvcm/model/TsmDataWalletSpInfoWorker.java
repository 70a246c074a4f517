/*
 * Worker that parses TSM responses with TsmDataParser, using the request's action id, and keeps
 * the resulting body list for getBodyInfo. The shared instance is created lazily by getSingleton,
 * so bodyInfo always reflects the latest parse from any caller. The plain-response parse reports
 * no success, and applyParsedItems does nothing to the request.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

import java.util.ArrayList;

public class TsmDataWalletSpInfoWorker extends AbstractContentListWorker {
	private static TsmDataWalletSpInfoWorker singleton;
	private ArrayList bodyInfo;

	private TsmDataWalletSpInfoWorker() {

	}

	public static TsmDataWalletSpInfoWorker getSingleton() {
		if (singleton == null) {
			singleton = new TsmDataWalletSpInfoWorker();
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
		// The parser's body list is kept even when parse() fails, replacing the list from any
		// earlier request.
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
