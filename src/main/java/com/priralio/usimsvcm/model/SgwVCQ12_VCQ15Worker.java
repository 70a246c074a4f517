package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

import java.util.ArrayList;

/**
 * Singleton worker exposing separate VCQ12 and VCQ15 body lists plus a header list. Each getter
 * hands out the stored list object itself.
 */
public class SgwVCQ12_VCQ15Worker extends AbstractContentListWorker {

	private ArrayList bodyVCQ12Info;

	private ArrayList bodyVCQ15Info;

	private ArrayList showingAds;
	
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// 싱글톤 처리
	private SgwVCQ12_VCQ15Worker() {
	}

	private static SgwVCQ12_VCQ15Worker instance;
	/**
	 * Created on first call. Later calls return the same object, so every caller sees the same
	 * fields.
	 */
	public static SgwVCQ12_VCQ15Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ12_VCQ15Worker();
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
	 * String[8]  - CID_SERIES 
	 * String[9]  - CID_AUDIO <BR>
	 * 
	 */
	public ArrayList getBodyVCQ12Info() {
		return bodyVCQ12Info;
	}
	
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
	public ArrayList getBodyVCQ15Info() {
		return bodyVCQ15Info;
	}

	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer,
			String sgwResponse, ContentListRequest toUpdate) {
		boolean rc = true;
		
		
		return rc;
	}
	
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
