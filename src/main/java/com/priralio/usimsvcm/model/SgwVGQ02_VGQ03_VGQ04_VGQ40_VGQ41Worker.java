/*
 * Parses one received text message with five network parsers and keeps their output in a single
 * shared worker. The message is accepted only if every parser succeeds. When it is, their head
 * lists are joined into one list, and that list is both set on the request and kept for
 * getShowingAds. Each parser's body list is stored in its own field. All getters return null until
 * a message has been accepted, and a rejected message leaves every earlier result in place.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ04Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ40Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ41Parser;

import java.util.ArrayList;

public class SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker extends AbstractContentListWorker {
	private static SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker singleton;

	private ArrayList bodyVGQ02Info;
	private ArrayList bodyVGQ03Info;
	private ArrayList bodyVGQ04Info;
	private ArrayList bodyVGQ40Info;
	private ArrayList bodyVGQ41Info;
	private ArrayList showingAds;
	
	/**
	 * Private so that the only way to get a worker is getSingleton.
	 */
	private SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker() {

	}

	/**
	 * Lazily creates the one shared instance, so all callers read the same stored results.
	 */
	public static SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
		SgwVGQ02Parser vgq02Parser = new SgwVGQ02Parser(stringMessage);
		SgwVGQ03Parser vgq03Parser = new SgwVGQ03Parser(stringMessage);
		SgwVGQ04Parser vgq04Parser = new SgwVGQ04Parser(stringMessage);
		SgwVGQ40Parser vgq40Parser = new SgwVGQ40Parser(stringMessage);
		SgwVGQ41Parser vgq41Parser = new SgwVGQ41Parser(stringMessage);
		// Parsers are tried in order and && short-circuits. If VGQ03 fails, VGQ04, VGQ40 and VGQ41
		// are never parsed, and the method returns before any field or the request is touched.
		if (!(vgq02Parser.parse() && vgq03Parser.parse() && vgq04Parser.parse() && vgq40Parser.parse() && vgq41Parser.parse())) {
			return false;
		}
		// A new list replaces the old one, so a caller that still holds the previous getShowingAds
		// list does not see it change. Entries are kept in parser order VGQ02 through VGQ41.
		showingAds = new ArrayList();
		showingAds.addAll(vgq02Parser.HeadInfo);
		showingAds.addAll(vgq03Parser.HeadInfo);
		showingAds.addAll(vgq04Parser.HeadInfo);
		showingAds.addAll(vgq40Parser.HeadInfo);
		showingAds.addAll(vgq41Parser.HeadInfo);
		request.setHeaderInfo(showingAds);
		// These fields take the parsers' own BodyInfo references rather than new lists.
		bodyVGQ02Info = vgq02Parser.BodyInfo;
		bodyVGQ03Info = vgq03Parser.BodyInfo;
		bodyVGQ04Info = vgq04Parser.BodyInfo;
		bodyVGQ40Info = vgq40Parser.BodyInfo;
		bodyVGQ41Info = vgq41Parser.BodyInfo;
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
	
	public ArrayList getBodyVGQ40Info() {
		return bodyVGQ40Info;
	}
	
	public ArrayList getBodyVGQ41Info() {
		return bodyVGQ41Info;
	}

	public ArrayList getShowingAds() {
		return showingAds;
	}
	
}
