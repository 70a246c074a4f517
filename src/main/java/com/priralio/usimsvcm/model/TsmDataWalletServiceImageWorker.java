/*
 * Worker that parses TSM responses with TsmDataParser and keeps the parser's body list, which
 * callers read with getBodyInfo. getSingleton creates one shared instance on its first call, so
 * bodyInfo holds the result of the most recent parse across all requests. The plain-response parse
 * path reports no success, and applyParsedItems leaves the request untouched.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.parser.network.TsmDataParser;

import java.util.ArrayList;

public class TsmDataWalletServiceImageWorker extends AbstractContentListWorker {
	private static TsmDataWalletServiceImageWorker singleton;
	private ArrayList bodyInfo;

	private TsmDataWalletServiceImageWorker() {

	}

	public static TsmDataWalletServiceImageWorker getSingleton() {
		if (singleton == null) {
			singleton = new TsmDataWalletServiceImageWorker();
		}
		return singleton;
	}


	@Override
	protected boolean parseReceiveMessage(final byte[] downloadedData, final String response, final ContentListRequest request) {
		return false;
	}


	@Override
	protected boolean parseTsmReceiveMessage(final TsmResponse resp, final TsmDownloadRequest request) {
		TsmDataParser parser = new TsmDataParser(request.getActionId(), resp);
		boolean isSuccess = parser.parse();
		// Stored whether or not parse() succeeded, so after a failed parse getBodyInfo returns
		// whatever the parser left.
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
