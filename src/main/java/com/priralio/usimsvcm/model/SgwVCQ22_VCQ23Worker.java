package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

import java.util.ArrayList;

/**
 * Singleton worker exposing separate VCQ22 and VCQ23 body lists and a header list. The getters
 * return the stored list objects directly.
 */
public class SgwVCQ22_VCQ23Worker extends AbstractContentListWorker {

	private ArrayList bodyVCQ22Info;

	private ArrayList bodyVCQ23Info;

	private ArrayList showingAds;
	
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// 싱글톤 처리
	private SgwVCQ22_VCQ23Worker() {
	}

	private static SgwVCQ22_VCQ23Worker instance;
	/**
	 * Created on first call. Later calls return the same object, so all callers share its fields.
	 */
	public static SgwVCQ22_VCQ23Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ22_VCQ23Worker();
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
	public ArrayList getBodyVCQ22Info() {
		return bodyVCQ22Info;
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
	public ArrayList getBodyVCQ23Info() {
		return bodyVCQ23Info;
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
