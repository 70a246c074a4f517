package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ24Parser;

import java.util.ArrayList;

// [동화구연 시리즈(동화구연) 우뇌놀이/국오놀이 클릭(Q24)]
public class SgwVCQ24Worker extends AbstractContentListWorker {

	/**
	 * A VCQ24 response yields three body lists, top, left and right. Each is taken from its own
	 * parser field.
	 */
	private ArrayList bodyTopInfo;
	private ArrayList bodyLeftInfo;
	private ArrayList bodyRightInfo;
	private ArrayList showingAds;

	// 싱글톤 처리
	private SgwVCQ24Worker() {
	}
	
	//싱글톤 처리
	private static SgwVCQ24Worker instance;
	/**
	 * Creates the only instance on first call. Later calls share it.
	 */
	public static SgwVCQ24Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ24Worker();
		}
		return instance;
	}
	// 싱글톤 처리
	
	
	/*************
	 * Arraylist String[]
	 * String[0]  - MAIN_CODE
	 * String[1]  - DETAIL_CODE
	 * String[2]  - IMG_URL
	 * String[3]  - IMG_NAME
	 * String[4]  - POSITION
	 * 
	 */
	public ArrayList getBodyTopInfo() {
		return bodyTopInfo;
	}

	/*************
	 * Arraylist String[]
	 * String[0]  - MAIN_CODE
	 * String[1]  - DETAIL_CODE
	 * String[2]  - IMG_URL
	 * String[3]  - IMG_NAME
	 * String[4]  - POSITION
	 * 
	 */
	public ArrayList getBodyLeftInfo() {
		return bodyLeftInfo;
	}

	/*************
	 * Arraylist String[]
	 * String[0]  - MAIN_CODE
	 * String[1]  - DETAIL_CODE
	 * String[2]  - IMG_URL
	 * String[3]  - IMG_NAME
	 * String[4]  - POSITION
	 * 
	 */
	public ArrayList getBodyRightInfo() {
		return bodyRightInfo;
	}
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}
	
	/**
	 * The header and all three lists are replaced even when parse() returns false. rc is the only
	 * signal of success, so check it before reading any of the three getters.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ24Parser VCQ24Parser = new SgwVCQ24Parser(sgwResponse);
		boolean rc = VCQ24Parser.parse();
		showingAds = VCQ24Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyTopInfo = VCQ24Parser.BodyTopInfo;
		bodyLeftInfo = VCQ24Parser.BodyLeftInfo;
		bodyRightInfo = VCQ24Parser.BodyRightInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
