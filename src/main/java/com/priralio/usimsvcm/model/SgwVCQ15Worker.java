package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ15Parser;

import java.util.ArrayList;

/**
 * Body rows come from SgwVCQ15Parser, the same parser the combined VCQ13/VCQ15 worker uses.
 */
public class SgwVCQ15Worker extends AbstractContentListWorker {

	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCQ15Worker() {
	}
	
	// 싱글톤 처리
	private static SgwVCQ15Worker instance;
	/**
	 * Creates the only instance on first call. Later calls share it.
	 */
	public static SgwVCQ15Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ15Worker();
		}
		return instance;
	}
	// 싱글톤 처리

	/*************
	 * Arraylist String[]
	 * String[0]  - SeriesId
	 * String[1]  - SeriesName 
	 * String[2]  - SeriesImgUrl 
	 * String[3]  - CID_AUDIO 
	 * String[4]  - CID_SERIES 
	 * String[5]  - SeriesType
	 * String[6]  - ChapterCount (연재중일때 공란)
	 * String[7]  - SeriesShortText (륜인경우 공란)
	 * 
	 */
	public ArrayList getBodyInfo() {
		return bodyInfo;
	}
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}
	

	/**
	 * Header and body are replaced even when parse() returns false. The returned value is the only
	 * success signal.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ15Parser VCQ15Parser = new SgwVCQ15Parser(sgwResponse);
		boolean rc = VCQ15Parser.parse();
		showingAds = VCQ15Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ15Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}
}
