package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ23Parser;

import java.util.ArrayList;

// [동화구연 시리즈(동화구연) 우뇌놀이/국오놀이 클릭(Q23)]
public class SgwVCQ23Worker extends AbstractContentListWorker {

	/**
	 * Header and body of the latest VCQ23 parse. They are overwritten on every call.
	 */
	private ArrayList bodyInfo;
	private ArrayList showingAds;

	// 싱글톤 처리
	private SgwVCQ23Worker() {
	}
	
	//싱글톤 처리
		private static SgwVCQ23Worker instance;
		/**
		 * Creates the only instance on first call. Later calls share it.
		 */
		public static SgwVCQ23Worker getSingleton(){	
			if(instance == null){
				instance = new SgwVCQ23Worker();
			}
		return instance;
		}
	// 싱글톤 처리
	
	/*************
	 * Arraylist String[]
	 * String[0]  - TB_VGENT_PUB_ID
	 * String[1]  - VGENT_ID
	 * String[2]  - VGENT_TITLE
	 * String[3]  - VGENT_TEXT
	 * String[4]  - INSERT_DATE
	 * String[5]  - VGENT_IMG_URL
	 * String[6]  - CID_TYPE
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
	 * Header and body are replaced even when parse() returns false. The return value is the only
	 * success signal.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ23Parser VCQ23Parser = new SgwVCQ23Parser(sgwResponse);
		boolean rc = VCQ23Parser.parse();
		showingAds = VCQ23Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ23Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
