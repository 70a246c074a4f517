package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ22Parser;

import java.util.ArrayList;

// [동화구연 시리즈(동화구연) 최신/7일간등록순/가나다순/오디오북북 테마별 가나다순(Q22)]
public class SgwVCQ22Worker extends AbstractContentListWorker {

	/**
	 * Header and body of the latest VCQ22 parse. They are overwritten on every call.
	 */
	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCQ22Worker() {
	}
	
	//싱글톤 처리
	private static SgwVCQ22Worker instance;
	/**
	 * Creates the only instance on first call. The private constructor allows no other.
	 */
	public static SgwVCQ22Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ22Worker();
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
	 * String[6]  - ChapterCount
	 * String[7]  - ChapterInfo
	 * String[8]  - ChapterListImgUrl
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
	 * Fields and toUpdate's header are replaced whether parse() succeeds or not. Callers must
	 * check the returned value.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ22Parser VCQ22Parser = new SgwVCQ22Parser(sgwResponse);
		boolean rc = VCQ22Parser.parse();
		showingAds = VCQ22Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ22Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
