package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCS02Parser;

import java.util.ArrayList;

// [동화구연 시리즈(동화구연) 최신/7일간등록순/가나다순/오디오북북 테마별 가나다순(S02)]
public class SgwVCS02Worker extends AbstractContentListWorker {

	/**
	 * Header and body of the latest VCS02 parse. They are overwritten on every call.
	 */
	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCS02Worker() {
	}
	
	//싱글톤 처리
	private static SgwVCS02Worker instance;
	/**
	 * Creates the only instance on first call. The private constructor allows no other.
	 */
	public static SgwVCS02Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCS02Worker();
		}
		return instance;
	}
	// 싱글톤 처리
	
	/*************
	 * Arraylist String[]
	 * String[0]  - TB_VOICE_ID
	 * String[1]  - BOOK_PROD_CODE
	 * String[2]  - SPECIAL_ARTIST_FULL_NAME 
	 * String[3]  - SERIES_NAME
	 * String[4]  - SERIES_ORDER
	 * String[5]  - VOICE_BOOK_TITLE
	 * String[6]  - CREATE_DTM 생성일
	 * String[7]  - CREATE_METHOD
	 * String[8]  - PAGE_COUNT
	 * String[9]  - 좋아요 수
	 * String[10] - SeriesImgUrl 네트워크 이미지 URL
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
		SgwVCS02Parser VCS02Parser = new SgwVCS02Parser(sgwResponse);
		boolean rc = VCS02Parser.parse();
		showingAds = VCS02Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCS02Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
