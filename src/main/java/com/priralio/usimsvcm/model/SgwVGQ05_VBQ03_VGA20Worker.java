/*
 * Parses one received text message with three network parsers, VGQ05, VBQ03 and VGA20, and accepts
 * it only if all three succeed. On success their head lists are concatenated in that order into a
 * new list, set on the request and kept as showingAds, and each body list is stored for its
 * getter. State sits in one lazily created instance. A rejected message leaves the previous
 * results, or nulls before any success.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVBQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGA20Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ05Parser;

import java.util.ArrayList;

public class SgwVGQ05_VBQ03_VGA20Worker extends AbstractContentListWorker {
	private static SgwVGQ05_VBQ03_VGA20Worker singleton;

	private ArrayList bodyVGQ05Info;
	private ArrayList bodyVBQ03Info;
	private ArrayList bodyVGA20Info;
	private ArrayList showingAds;

	private SgwVGQ05_VBQ03_VGA20Worker() {

	}

	public static SgwVGQ05_VBQ03_VGA20Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ05_VBQ03_VGA20Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ05Parser parserVGQ05 = new SgwVGQ05Parser(stringMessage);
		SgwVBQ03Parser parserVBQ03 = new SgwVBQ03Parser(stringMessage);
		SgwVGA20Parser parserVGA20 = new SgwVGA20Parser(stringMessage);

		// Short-circuit order matters: a later parser runs only after every earlier parse()
		// returned true. For example, if VBQ03 fails, VGA20 is never parsed.
		if (parserVGQ05.parse() && parserVBQ03.parse() && parserVGA20.parse()) {
			// A new list on each success. Head sizes of 1, 1 and 2 give VGQ05 at index 0, VBQ03 at
			// 1 and VGA20 at 2-3.
			showingAds = new ArrayList();
			showingAds.addAll(parserVGQ05.HeadInfo);
			showingAds.addAll(parserVBQ03.HeadInfo);
			showingAds.addAll(parserVGA20.HeadInfo);
			// Header and body fields are updated together only on this path, so they always match
			// one message.
			request.setHeaderInfo(showingAds);
			bodyVGQ05Info = parserVGQ05.BodyInfo;
			bodyVBQ03Info = parserVBQ03.BodyInfo;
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

	public ArrayList getBodyVBQ03Info() {
		return bodyVBQ03Info;
	}

	public ArrayList getBodyVGA20Info() {
		return bodyVGA20Info;
	}

	public ArrayList getShowingAds() {
		return showingAds;
	}

}
