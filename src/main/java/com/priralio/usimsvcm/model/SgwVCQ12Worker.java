package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ12Parser;

import java.util.ArrayList;

/**
 * Worker for a VCQ12 response. Each call to parseReceiveMessage overwrites the stored header and
 * body.
 */
public class SgwVCQ12Worker extends AbstractContentListWorker {

	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCQ12Worker() {
	}
	
	//싱글톤 처리
		private static SgwVCQ12Worker instance;
		/**
		 * Creates the only instance on first call. Later calls share it.
		 */
		public static SgwVCQ12Worker getSingleton(){	
			if(instance == null){
				instance = new SgwVCQ12Worker();
			}
		return instance;
		}
	// 싱글톤 처리
	
	/*************
	 * Arraylist String[]
	 * String[0]  - TB_VOICE_BOOK_TTS_ID
	 * String[1]  - TB_VOICE_PAGE
	 * String[2]  - TB_BOOK_ID
	 * String[3]  - SPECIAL_ARTIST_FULL_NAME 
	 * String[4]  - BOOK_SYNC_URL
	 * String[5]  - VOICE_PAGE_COUNT
	 * String[6]  - SERIES_NAME
	 * String[7]  - SERIES_ID
	 * String[8]  - ORDER_SERIES
	 * String[9]  - CID_SERIES 
	 * String[10] - CID_AUDIO 
	 * String[11] - SeriesImgUrl
	 * String[12] - AmusementCount  //개갯수
	 * String[13] - LikeCount //좋아요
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
	 * Header and body are assigned before rc is returned, so a failed parse still replaces them.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ12Parser VCQ12Parser = new SgwVCQ12Parser(sgwResponse);
		boolean rc = VCQ12Parser.parse();
		showingAds = VCQ12Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ12Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}
}
