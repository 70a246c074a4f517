/*
 * Parses SGW VCQ02 replies into a header list and a body list with SgwVCQ02Parser, stores both on
 * the single shared instance, and sets the headers on the request.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ02Parser;

import java.util.ArrayList;

public class SgwVCQ02Worker extends AbstractContentListWorker
{
	static private SgwVCQ02Worker singleton = null;

	private ArrayList showingAds; // 헤더 정보
	private ArrayList bodyVCQ02Info; //실제 Body Data

    private SgwVCQ02Worker()
    {
    }

    public static SgwVCQ02Worker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwVCQ02Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
        SgwVCQ02Parser parser = null;

        parser = new SgwVCQ02Parser(response);

		// The flag is only returned; the header and body below are taken from the parser whatever
		// its value.
		boolean success = parser.parse();

		showingAds = parser.HeadInfo;

		request.setHeaderInfo(showingAds);

		bodyVCQ02Info = parser.BodyInfo;

		return success;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {

	}

	// accessor methods
	public ArrayList getBodyVCQ02Info() {
		// Holds the body from the latest VCQ02 parse; a new reply replaces it.
		return bodyVCQ02Info;
	}

	// accessor methods
	public ArrayList getShowingAds() {
		return showingAds;
	}

}
