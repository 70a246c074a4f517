/*
 * Runs five network parsers over the same received text and accepts the message only when all five
 * succeed. On acceptance the head lists are joined in parser order into one new list, which is set
 * on the request and kept as showingAds. Each parser's body list goes to its own field. Everything
 * is held in one lazily created instance, so every caller of getSingleton sees the results of the
 * latest accepted message, or null before any.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ04Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGU01Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVTQ01Parser;

import java.util.ArrayList;

public class SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker extends AbstractContentListWorker {
	private static SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker singleton;

	private ArrayList bodyVGQ02Info;
	private ArrayList bodyVGQ03Info;
	private ArrayList bodyVGQ04Info;
	private ArrayList bodyVGU01Info;
	private ArrayList bodyVTQ01Info;
	private ArrayList showingAds;
	
	private SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker() {

	}

	/**
	 * Creates the shared instance on first call and returns the same one afterwards.
	 */
	public static SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ02Parser parserVGQ02 = new SgwVGQ02Parser(stringMessage);
		SgwVGQ03Parser parserVGQ03 = new SgwVGQ03Parser(stringMessage);
		SgwVGQ04Parser parserVGQ04 = new SgwVGQ04Parser(stringMessage);
		SgwVGU01Parser parserVGU01 = new SgwVGU01Parser(stringMessage);
		SgwVTQ01Parser parserVTQ01 = new SgwVTQ01Parser(stringMessage);

		// Parsers are tried left to right and evaluation stops at the first parse() that returns
		// false. In that case the method returns false without touching the request or any stored
		// list.
		if (parserVGQ02.parse() && parserVGQ03.parse() && parserVGQ04.parse() && parserVGU01.parse() && parserVTQ01.parse()) {
			// Replaced, not cleared, so a list handed out earlier keeps its old contents. Head
			// items are joined in the order VGQ02, VGQ03, VGQ04, VGU01, VTQ01.
			showingAds = new ArrayList();
			showingAds.addAll(parserVGQ02.HeadInfo);
			showingAds.addAll(parserVGQ03.HeadInfo);
			showingAds.addAll(parserVGQ04.HeadInfo);
			showingAds.addAll(parserVGU01.HeadInfo);
			showingAds.addAll(parserVTQ01.HeadInfo);
			request.setHeaderInfo(showingAds);
			// All five body fields are set together on success, so they always describe the same
			// message.
			bodyVGQ02Info = parserVGQ02.BodyInfo;
			bodyVGQ03Info = parserVGQ03.BodyInfo;
			bodyVGQ04Info = parserVGQ04.BodyInfo;
			bodyVGU01Info = parserVGU01.BodyInfo;
			bodyVTQ01Info = parserVTQ01.BodyInfo;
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
	
	public ArrayList getBodyVGU01Info() {
		return bodyVGU01Info;
	}
	
	public ArrayList getBodyVTQ01Info() {
		return bodyVTQ01Info;
	}

	/**
	 * The same list object that was passed to request.setHeaderInfo.
	 */
	public ArrayList getShowingAds() {
		return showingAds;
	}
	
}
