/*
 * Runs six network parsers over one received text message and accepts it only when all six
 * succeed. On success their head lists are concatenated into one list, which goes both to
 * request.setHeaderInfo and to the showingAds field. Each parser's body list is kept in a matching
 * field. All state lives in one lazily created instance, so every caller of getSingleton reads the
 * results of the most recent accepted message. Before any message is accepted, every getter
 * returns null.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ04Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ40Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ41Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGU01Parser;

import java.util.ArrayList;

public class SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker extends AbstractContentListWorker {
	private static SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker singleton;

	private ArrayList bodyVGQ02Info;
	private ArrayList bodyVGQ03Info;
	private ArrayList bodyVGQ04Info;
	private ArrayList bodyVGQ40Info;
	private ArrayList bodyVGQ41Info;
	private ArrayList bodyVGU01Info;
	private ArrayList showingAds;
	
	/**
	 * Private constructor; instances come only from getSingleton.
	 */
	private SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker() {

	}

	/**
	 * Creates the instance on first use and returns that same instance on every later call.
	 */
	public static SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ02Parser parserVGQ02 = new SgwVGQ02Parser(stringMessage);
		SgwVGQ03Parser parserVGQ03 = new SgwVGQ03Parser(stringMessage);
		SgwVGQ04Parser parserVGQ04 = new SgwVGQ04Parser(stringMessage);
		SgwVGQ40Parser parserVGQ40 = new SgwVGQ40Parser(stringMessage);
		SgwVGQ41Parser parserVGQ41 = new SgwVGQ41Parser(stringMessage);
		SgwVGU01Parser parserVGU01 = new SgwVGU01Parser(stringMessage);

		// Each parse() runs only if all the earlier ones returned true. A failure anywhere returns
		// false with the request header and all fields untouched.
		if (parserVGQ02.parse() && parserVGQ03.parse() && parserVGQ04.parse() && parserVGQ40.parse() && parserVGQ41.parse() && parserVGU01.parse()) {
			// The combined list keeps parser order. For example, head lists of sizes 1, 0, 2, 0, 0
			// and 1 give 4 entries: VGQ02 at index 0, VGQ04 at 1-2 and VGU01 at 3.
			showingAds = new ArrayList();
			showingAds.addAll(parserVGQ02.HeadInfo);
			showingAds.addAll(parserVGQ03.HeadInfo);
			showingAds.addAll(parserVGQ04.HeadInfo);
			showingAds.addAll(parserVGQ40.HeadInfo);
			showingAds.addAll(parserVGQ41.HeadInfo);
			showingAds.addAll(parserVGU01.HeadInfo);
			request.setHeaderInfo(showingAds);
			// Body lists are stored only after the header is set, and only on this success path,
			// so all six always come from the same message.
			bodyVGQ02Info = parserVGQ02.BodyInfo;
			bodyVGQ03Info = parserVGQ03.BodyInfo;
			bodyVGQ04Info = parserVGQ04.BodyInfo;
			bodyVGQ40Info = parserVGQ40.BodyInfo;
			bodyVGQ41Info = parserVGQ41.BodyInfo;
			bodyVGU01Info = parserVGU01.BodyInfo;
			return true;
		}

		return false;
	}

	@Override
	protected void applyParsedItems(ContentListRequest request) {
	}
	
	/**
	 * Like the other getters, this returns null until a message has been accepted.
	 */
	public ArrayList getBodyVGQ02Info() {
		return bodyVGQ02Info;
	}

	public ArrayList getBodyVGQ03Info() {
		return bodyVGQ03Info;
	}

	public ArrayList getBodyVGQ04Info() {
		return bodyVGQ04Info;
	}
	
	public ArrayList getBodyVGQ40Info() {
		return bodyVGQ40Info;
	}
	
	public ArrayList getBodyVGQ41Info() {
		return bodyVGQ41Info;
	}
	
	public ArrayList getBodyVGU01Info() {
		return bodyVGU01Info;
	}

	public ArrayList getShowingAds() {
		return showingAds;
	}
	
}
