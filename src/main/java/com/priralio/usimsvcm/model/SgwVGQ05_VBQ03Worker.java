/*
 * Parses one received text message with two network parsers, VGQ05 then VBQ03, and accepts it only
 * if both succeed. On success their head lists are joined into a new list that goes to the request
 * and to showingAds, and each body list is kept. The one lazily created instance holds these
 * results, and each getter returns null until a message has been accepted.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVBQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ05Parser;

import java.util.ArrayList;

public class SgwVGQ05_VBQ03Worker extends AbstractContentListWorker {
	private static SgwVGQ05_VBQ03Worker singleton;

	private ArrayList bodyVGQ05Info;
	private ArrayList bodyVBQ03Info;
	private ArrayList showingAds;

	private SgwVGQ05_VBQ03Worker() {

	}

	public static SgwVGQ05_VBQ03Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ05_VBQ03Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ05Parser parserVGQ05 = new SgwVGQ05Parser(stringMessage);
		SgwVBQ03Parser parserVBQ03 = new SgwVBQ03Parser(stringMessage);

		// If VGQ05 fails, VBQ03 is never parsed and false is returned with all fields unchanged.
		if (parserVGQ05.parse() && parserVBQ03.parse()) {
			// For example, head lists of 3 and 2 items give 5 entries: VGQ05 at indices 0-2 and
			// VBQ03 at 3-4.
			showingAds = new ArrayList();
			showingAds.addAll(parserVGQ05.HeadInfo);
			showingAds.addAll(parserVBQ03.HeadInfo);
			request.setHeaderInfo(showingAds);
			bodyVGQ05Info = parserVGQ05.BodyInfo;
			bodyVBQ03Info = parserVBQ03.BodyInfo;
			return true;
		}

		return false;
	}

	@Override
	protected void applyParsedItems(ContentListRequest request) {
	}

	public ArrayList getBodyVGQ05Info() {
		return bodyVGQ05Info;
	}

	public ArrayList getBodyVBQ03Info() {
		return bodyVBQ03Info;
	}

	public ArrayList getShowingAds() {
		return showingAds;
	}

}
