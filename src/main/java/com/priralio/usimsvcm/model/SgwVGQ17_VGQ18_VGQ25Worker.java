/*
 * Runs the VGQ17, VGQ18 and VGQ25 parsers over the same response. When all three succeed, it joins
 * their header lists for the request and stores each body list separately. The shared worker
 * instance keeps the last successful result.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ17Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ18Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ25Parser;

import java.util.ArrayList;

public class SgwVGQ17_VGQ18_VGQ25Worker extends AbstractContentListWorker {

	private static SgwVGQ17_VGQ18_VGQ25Worker instance = null;

	private SgwVGQ17_VGQ18_VGQ25Worker() {
	}

	public static SgwVGQ17_VGQ18_VGQ25Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ17_VGQ18_VGQ25Worker();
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
	private ArrayList bodyVGQ25Info;
	public ArrayList getBodyVGQ25Info() {
		return bodyVGQ25Info;
	}

	private ArrayList showingAds;
	public ArrayList getShowingAds() {
		return showingAds;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] receivedMessage,String response, ContentListRequest request) {
		SgwVGQ17Parser vgq17Parser = new SgwVGQ17Parser(response);
		SgwVGQ18Parser vgq18Parser = new SgwVGQ18Parser(response);
		SgwVGQ25Parser vgq25Parser = new SgwVGQ25Parser(response);
		// && stops at the first parser that fails, and the early return leaves every field and the
		// request header untouched.
		if (!(vgq17Parser.parse() && vgq18Parser.parse() && vgq25Parser.parse())) {
			return false;
		}
		// Header items are appended in parser order, VGQ17 then VGQ18 then VGQ25, into a new list
		// each call, so a list handed out earlier by getShowingAds is not modified.
		showingAds = new ArrayList();
		showingAds.addAll(vgq17Parser.HeadInfo);
		showingAds.addAll(vgq18Parser.HeadInfo);
		showingAds.addAll(vgq25Parser.HeadInfo);
		request.setHeaderInfo(showingAds);
		bodyVGQ17Info = vgq17Parser.BodyInfo;
		bodyVGQ18Info = vgq18Parser.BodyInfo;
		bodyVGQ25Info = vgq25Parser.BodyInfo;
		return true;
	}

}
