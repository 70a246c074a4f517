package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ13Parser;

import java.util.ArrayList;

/**
 * Body rows come from SgwVCQ13Parser, the same parser the combined VCQ02/VCQ13 and VCQ13/VCQ15
 * workers use.
 */
public class SgwVCQ13Worker extends AbstractContentListWorker {

	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCQ13Worker() {
	}
	
	// 싱글톤 처리
	private static SgwVCQ13Worker instance;
	/**
	 * Creates the only instance on first call. Later calls share it.
	 */
	public static SgwVCQ13Worker getSingleton(){	
			if(instance == null){
				instance = new SgwVCQ13Worker();
			}
		return instance;
	}
	// 싱글톤 처리
	/**
	 * Arraylist String[] 
	 * String[0] - SeriesId  <br>
	 * String[1] - SeriesName <br>
	 * String[2] - SeriesImgUrl (현재 받아오지 않는다.) <br>
	 * String[3] - MainImgUrl <br>
	 * String[4] - ViewImgUrl(원본) <br>
	 * String[5] - ViewImgUrl(하채화) <br>
	 * String[6] - CID <br>
	 * String[7] - Count <br>
	 */
	public ArrayList getBodyInfo() {
		return bodyInfo;
	}
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}
	
	/**
	 * Fields and toUpdate's header are replaced even when parse() returns false. Check the result
	 * first.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ13Parser VCQ13Parser = new SgwVCQ13Parser(sgwResponse);
		boolean rc = VCQ13Parser.parse();
		showingAds = VCQ13Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ13Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
