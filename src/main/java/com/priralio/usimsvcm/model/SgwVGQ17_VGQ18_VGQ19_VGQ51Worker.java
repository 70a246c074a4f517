/*
 * Runs four parsers (VGQ17, VGQ18, VGQ19, VGQ51) over the same response. Only when all of them
 * succeed does it merge their header lists for the request and keep each body list in its own
 * field. The worker is a lazily created shared instance, so its fields hold the results of the
 * last successful parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ17Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ18Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ19Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ51Parser;

import java.util.ArrayList;

public class SgwVGQ17_VGQ18_VGQ19_VGQ51Worker extends AbstractContentListWorker {

	private static SgwVGQ17_VGQ18_VGQ19_VGQ51Worker instance = null;

	private SgwVGQ17_VGQ18_VGQ19_VGQ51Worker() {
	}

	public static SgwVGQ17_VGQ18_VGQ19_VGQ51Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ17_VGQ18_VGQ19_VGQ51Worker();
        }
        return instance;
    }

	@Override
	protected void applyParsedItems(ContentListRequest request) {

	}

	private ArrayList bodyVGQ17Info;
	public ArrayList getBodyVGQ17Info() {
		return bodyVGQ17Info;
	}
	private ArrayList bodyVGQ18Info;
	public ArrayList getBodyVGQ18Info() {
		return bodyVGQ18Info;
	}
	private ArrayList bodyVGQ19Info;
	public ArrayList getBodyVGQ19Info() {
		return bodyVGQ19Info;
	}
	private ArrayList bodyVGQ51Info;
	public ArrayList getBodyVGQ51Info() {
		return bodyVGQ51Info;
	}

	private ArrayList showingAds;
	public ArrayList getShowingAds() {
		return showingAds;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] receivedMessage,String response, ContentListRequest request) {
		SgwVGQ17Parser sgwVGQ17Parser = new SgwVGQ17Parser(response);
		SgwVGQ18Parser sgwVGQ18Parser = new SgwVGQ18Parser(response);
		SgwVGQ19Parser sgwVGQ19Parser = new SgwVGQ19Parser(response);
		SgwVGQ51Parser sgwVGQ51Parser = new SgwVGQ51Parser(response);

		// Starts true so the && chain stops at the first failing parser; for example, if VGQ18
		// fails, VGQ19 and VGQ51 never parse.
		boolean parseRet = true;
		parseRet = parseRet && sgwVGQ17Parser.parse();
		parseRet = parseRet && sgwVGQ18Parser.parse();
		parseRet = parseRet && sgwVGQ19Parser.parse();
		parseRet = parseRet && sgwVGQ51Parser.parse();

		// On failure nothing is assigned, so the getters keep returning the lists from the
		// previous successful call, or null if there was none.
		if(parseRet){
			// A fresh list is built in fixed parser order: with 2, 1, 0 and 3 header items the
			// request gets 6, VGQ17's first and VGQ51's last. A null HeadInfo would make addAll
			// throw.
			showingAds = new ArrayList();
			showingAds.addAll( sgwVGQ17Parser.HeadInfo );
			showingAds.addAll( sgwVGQ18Parser.HeadInfo );
			showingAds.addAll( sgwVGQ19Parser.HeadInfo );
			showingAds.addAll( sgwVGQ51Parser.HeadInfo );
			request.setHeaderInfo(showingAds);

			bodyVGQ17Info = sgwVGQ17Parser.BodyInfo;
			bodyVGQ18Info = sgwVGQ18Parser.BodyInfo;
			bodyVGQ19Info = sgwVGQ19Parser.BodyInfo;
			bodyVGQ51Info = sgwVGQ51Parser.BodyInfo;
		}

		return parseRet;
	}
}
