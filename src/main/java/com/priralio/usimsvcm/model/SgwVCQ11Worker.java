package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ11Parser;

import java.util.ArrayList;

/**
 * Worker for a VCQ11 response. The single instance keeps the header and body of the latest parse.
 */
public class SgwVCQ11Worker extends AbstractContentListWorker {

	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCQ11Worker() {
	}
	
	//싱글톤 처리
		private static SgwVCQ11Worker instance;
		/**
		 * Creates the only instance on first call. The private constructor allows no other.
		 */
		public static SgwVCQ11Worker getSingleton(){	
			if(instance == null){
				instance = new SgwVCQ11Worker();
			}
		return instance;
		}
	// 싱글톤 처리

	/*************
	 * Arraylist String[]
	 * String[0]  - TB_BOOK_ID
	 * String[1]  - ShowNetImg_url
	 * String[2]  - TB_BOOK_TITLE 
	 * String[3]  - BOOK_PROD_CODE 
	 * String[4]  - GRADE_CODE
	 * String[5]  - TEXT_REVIEW_YN
	 * String[6]  - SPECIAL_ARTIST_FULL_NAME
	 * String[7]  - BookContentsUrl
	 * String[8]  - VOICE_PAGE_COUNT
	 * String[9]  - SERIES_NAME
	 * String[10] - SERIES_ID 
	 * String[11] - SeriesTypeCode
	 * String[12] - SeriesTypeName
	 * String[13] - CID_SERIES 
	 * String[14] - CID_AUDIO 
	 * String[15] - SeriesImgUrl
	 * String[16] - AmusementCount  //개갯수
	 * String[17] - LikeCount //좋아요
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
	 * The fields and toUpdate's header are replaced whether or not parse() succeeds. Only the
	 * return value tells callers whether they are usable.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ11Parser VCQ11Parser = new SgwVCQ11Parser(sgwResponse);
		boolean rc = VCQ11Parser.parse();
		showingAds = VCQ11Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ11Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}
}
