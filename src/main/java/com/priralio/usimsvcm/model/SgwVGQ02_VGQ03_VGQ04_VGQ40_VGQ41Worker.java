package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

import java.util.ArrayList;

/**
 * Holds body lists for VGQ02, VGQ03, VGQ04, VGQ40 and VGQ41 and one combined header list.
 */
public class SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker extends AbstractContentListWorker {
	private static SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker singleton;

	private ArrayList bodyVGQ02Info;
	private ArrayList bodyVGQ03Info;
	private ArrayList bodyVGQ04Info;
	private ArrayList bodyVGQ40Info;
	private ArrayList bodyVGQ41Info;
	private ArrayList showingAds;
	
	private SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker() {

	}

	/**
	 * Created on first call. All callers share this one instance and its fields.
	 */
	public static SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker getSingleton() {
		if (singleton == null) {
			singleton = new SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Worker();
		}

		return singleton;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] message, String stringMessage, ContentListRequest request) {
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
