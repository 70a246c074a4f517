/*
 * Parses one received text message with two network parsers, VGQ05 and VGA20, and accepts it only
 * if both succeed. On success their head lists are joined into a new list that is set on the
 * request and kept as showingAds, and the two body lists are stored. One lazily created instance
 * holds this state, and every getter returns null until a message is accepted.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGA20Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ05Parser;

import java.util.ArrayList;

public class SgwVGQ05_VGA20Worker extends AbstractContentListWorker {
	private static SgwVGQ05_VGA20Worker singleton;

	private ArrayList bodyVGQ05Info;
	private ArrayList bodyVGA20Info;
	private ArrayList showingAds;

	private SgwVGQ05_VGA20Worker() {

	}

	public static SgwVGQ05_VGA20Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ05_VGA20Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ05Parser parserVGQ05 = new SgwVGQ05Parser(stringMessage);
		SgwVGA20Parser parserVGA20 = new SgwVGA20Parser(stringMessage);

		// If VGQ05 fails, VGA20 is not parsed, and the request and fields are left as they were.
		if (parserVGQ05.parse() && parserVGA20.parse()) {
			// VGQ05's head items come first, then VGA20's. For example, 2 and 3 items give indices
			// 0-1 and 2-4.
			showingAds = new ArrayList();
			showingAds.addAll(parserVGQ05.HeadInfo);
			showingAds.addAll(parserVGA20.HeadInfo);
			request.setHeaderInfo(showingAds);
			bodyVGQ05Info = parserVGQ05.BodyInfo;
			bodyVGA20Info = parserVGA20.BodyInfo;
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

	public ArrayList getBodyVGA20Info() {
		return bodyVGA20Info;
	}

	public ArrayList getShowingAds() {
		return showingAds;
	}

}
