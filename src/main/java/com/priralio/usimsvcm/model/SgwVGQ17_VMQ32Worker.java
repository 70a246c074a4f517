/*
 * Runs the VGQ17 and VMQ32 parsers over one response. When both succeed, it gives the request
 * their header items joined in that order and keeps each body list in its own field of the lazily
 * created shared worker.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ17Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ32Parser;

import java.util.ArrayList;

public class SgwVGQ17_VMQ32Worker extends AbstractContentListWorker {

	private static SgwVGQ17_VMQ32Worker instance = null;

	private SgwVGQ17_VMQ32Worker() {
	}

	public static SgwVGQ17_VMQ32Worker getSingleton() {
        if (instance == null) {
            instance = new SgwVGQ17_VMQ32Worker();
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
	private ArrayList bodyVMQ32Info;
	public ArrayList getBodyVMQ32Info() {
		return bodyVMQ32Info;
	}

	private ArrayList showingAds;
	public ArrayList getShowingAds() {
		return showingAds;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] receivedMessage,String response, ContentListRequest request) {
		SgwVGQ17Parser sgwVGQ17Parser = new SgwVGQ17Parser(response);
		SgwVMQ32Parser sgwVMQ32Parser = new SgwVMQ32Parser(response);

		// Because of &&, VMQ32 is not parsed once VGQ17 fails, and with parseRet false no field
		// changes.
		boolean parseRet = true;
		parseRet = parseRet && sgwVGQ17Parser.parse();
		parseRet = parseRet && sgwVMQ32Parser.parse();

		if(parseRet){
			// For example, 3 VGQ17 header items and 2 VMQ32 items yield a new 5-item list with
			// VGQ17's items first.
			showingAds = new ArrayList();
			showingAds.addAll( sgwVGQ17Parser.HeadInfo );
			showingAds.addAll( sgwVMQ32Parser.HeadInfo );
			request.setHeaderInfo(showingAds);

			bodyVGQ17Info = sgwVGQ17Parser.BodyInfo;
			bodyVMQ32Info = sgwVMQ32Parser.BodyInfo;
		}

		return parseRet;
	}
}
