package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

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

	/**
	 * Reports success without reading the message or touching the request; nothing in this class
	 * assigns the lists above, so their getters return null.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] receiveMessage,String receiveMessageSrt, ContentListRequest request) {
		return true;
	}

}
