/*
 * Parses one received text message with four network parsers and keeps the results in a single
 * shared worker. Only a message on which all four parsers succeed is accepted. On acceptance their
 * head lists are joined into one new list, which goes to the request and to getShowingAds, and
 * each body list is kept for its getter. Until then every getter returns null, and a rejected
 * message leaves the earlier results unchanged.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ04Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGU01Parser;

import java.util.ArrayList;

public class SgwVGQ02_VGQ03_VGQ04_VGU01Worker extends AbstractContentListWorker {
	private static SgwVGQ02_VGQ03_VGQ04_VGU01Worker singleton;

	private ArrayList bodyVGQ02Info;
	private ArrayList bodyVGQ03Info;
	private ArrayList bodyVGQ04Info;
	private ArrayList bodyVGU01Info;
	private ArrayList showingAds;
	
	private SgwVGQ02_VGQ03_VGQ04_VGU01Worker() {

	}

	/**
	 * Lazily creates the one shared instance that all callers use.
	 */
	public static SgwVGQ02_VGQ03_VGQ04_VGU01Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ02_VGQ03_VGQ04_VGU01Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ02Parser vgq02Parser = new SgwVGQ02Parser(stringMessage);
		SgwVGQ03Parser vgq03Parser = new SgwVGQ03Parser(stringMessage);
		SgwVGQ04Parser vgq04Parser = new SgwVGQ04Parser(stringMessage);
		SgwVGU01Parser vgu01Parser = new SgwVGU01Parser(stringMessage);
		// The && chain short-circuits: if VGQ02 fails, no other parser runs, and the early return
		// leaves every field and the request header as they were.
		if (!(vgq02Parser.parse() && vgq03Parser.parse() && vgq04Parser.parse() && vgu01Parser.parse())) {
			return false;
		}
		// A fresh list each time, ordered VGQ02, VGQ03, VGQ04, VGU01. For example, head sizes 0,
		// 2, 1 and 1 give VGQ03 at indices 0-1, VGQ04 at 2 and VGU01 at 3.
		showingAds = new ArrayList();
		showingAds.addAll(vgq02Parser.HeadInfo);
		showingAds.addAll(vgq03Parser.HeadInfo);
		showingAds.addAll(vgq04Parser.HeadInfo);
		showingAds.addAll(vgu01Parser.HeadInfo);
		request.setHeaderInfo(showingAds);
		// The parsers' BodyInfo lists are stored by reference, and only after the request already
		// has the new header.
		bodyVGQ02Info = vgq02Parser.BodyInfo;
		bodyVGQ03Info = vgq03Parser.BodyInfo;
		bodyVGQ04Info = vgq04Parser.BodyInfo;
		bodyVGU01Info = vgu01Parser.BodyInfo;
		return true;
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

	public ArrayList getShowingAds() {
		return showingAds;
	}
	
}
