package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ13Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ15Parser;

import java.util.ArrayList;

/**
 * Worker for a response with both VCQ13 and VCQ15 data. The singleton keeps only the latest
 * successful parse.
 */
public class SgwVCQ13_VCQ15Worker extends AbstractContentListWorker {

	private ArrayList bodyVCQ13Info;

	private ArrayList bodyVCQ15Info;

	private ArrayList showingAds;
	
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// 싱글톤 처리
	private SgwVCQ13_VCQ15Worker() {
	}

	private static SgwVCQ13_VCQ15Worker instance;
	/**
	 * Creates the only instance on first call. The private constructor allows no other.
	 */
	public static SgwVCQ13_VCQ15Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ13_VCQ15Worker();
		}
		return instance;
	}
	// 싱글톤 처리
	
	
	
	/**
	 * Arraylist String[] 
	 * String[0] - SeriesId  <br>
	 * String[1] - SeriesName <br>
	 * String[2] - SeriesImgUrl(현재 받아오지 않는다.) <br>
	 * String[3] - MainImgUrl <br>
	 * String[4] - ViewImgUrl(원본) <br>
	 * String[5] - ViewImgUrl(하채화) <br>
	 * String[6] - CID <br>
	 * String[7] - Count <br>
	 */
	public ArrayList getBodyVCQ13Info() {
		return bodyVCQ13Info;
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

	/**
	 * Both parsers read the same response. Because of &&, VCQ15 is not parsed when VCQ13 fails. On
	 * failure the header and both body fields stay as they were.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer,
			String sgwResponse, ContentListRequest toUpdate) {
		boolean rc = true;
		SgwVCQ13Parser VCQ13Parser = new SgwVCQ13Parser(sgwResponse);
		SgwVCQ15Parser VCQ15Parser = new SgwVCQ15Parser(sgwResponse);
		if(VCQ13Parser.parse() && VCQ15Parser.parse())
		{
			// This is a new list each time, VCQ13 heads first. With 1 VCQ13 head and 2 VCQ15
			// heads, index 0 is VCQ13 and indices 1-2 are VCQ15.
			showingAds = new ArrayList();
			showingAds.addAll(VCQ13Parser.HeadInfo);
			showingAds.addAll(VCQ15Parser.HeadInfo);
			toUpdate.setHeaderInfo(showingAds);
			
			ArrayList vcq13Body = VCQ13Parser.BodyInfo;
			ArrayList vcq15Body = VCQ15Parser.BodyInfo;
			
			this.bodyVCQ13Info = vcq13Body;
			this.bodyVCQ15Info = vcq15Body;
			
		}
		else
		{
			rc = false;
		}
		
		
		return rc;
	}
	
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
