package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ20Parser;

import java.util.ArrayList;

// [동화구연 상세 하채화 태그 업데이트 처리(Q20)]
public class SgwVCQ20Worker extends AbstractContentListWorker {

	/**
	 * Body rows of the latest parse. They are replaced on every call to parseReceiveMessage,
	 * successful or not.
	 */
	private ArrayList bodyInfo;
	private ArrayList showingAds;

	// 싱글톤 처리
	private SgwVCQ20Worker() {
	}
	
	//싱글톤 처리
		private static SgwVCQ20Worker instance;
		/**
		 * Creates the only instance on first call. Later calls share it.
		 */
		public static SgwVCQ20Worker getSingleton(){	
			if(instance == null){
				instance = new SgwVCQ20Worker();
			}
		return instance;
		}
	// 싱글톤 처리
	
	/*************
	 * Arraylist String[]
	 * String[0]  - TB_VOICE_BOOK_TTS_ID
	 * String[1]  - TB_VOICE_PAGE
	 * String[2]  - ActiveTagText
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
	 * The parse result is returned only after the fields and toUpdate's header are set. Check it
	 * before reading them.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ20Parser VCQ20Parser = new SgwVCQ20Parser(sgwResponse);
		boolean rc = VCQ20Parser.parse();
		showingAds = VCQ20Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ20Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
