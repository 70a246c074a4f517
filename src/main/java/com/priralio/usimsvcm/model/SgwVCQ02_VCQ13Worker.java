package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ13Parser;

import java.util.ArrayList;

/**
 * Worker for a response that carries both VCQ02 and VCQ13 data. Being a singleton, it keeps only
 * what the latest successful parse stored.
 */
public class SgwVCQ02_VCQ13Worker extends
		AbstractContentListWorker {

	private ArrayList bodyVCQ02Info;

	private ArrayList bodyVCQ13Info;

	private ArrayList showingAds;
	
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// 싱글톤 처리
	private SgwVCQ02_VCQ13Worker() {
	}


	private static SgwVCQ02_VCQ13Worker instance;

	/**
	 * Creates the only instance on first call. The private constructor makes this the sole way to
	 * obtain one.
	 */
	public static SgwVCQ02_VCQ13Worker getSingleton() {
		if(instance == null){
			instance = new SgwVCQ02_VCQ13Worker();
		}
		return instance;
	}
	
	// --------------- 싱글톤 처리 ------------------------


	/**
	 * Arraylist String[] 
	 * String[0] - Content ID  <br>
	 * String[1] - 컨텐츠 이름(내림차순용) <br>
	 * String[2] - 성우이름 <br>
	 * String[3] - 도서명 <br>
	 * String[4] - 음성페이지 <br>
	 * String[5] - OnAirYn <br>
	 * String[6] - OrderSeriesName (시리즈 내림차순용) <br>
	 * String[7] - OnAirCount (현재연재횟수) <br>
	 */
	public ArrayList getBodyVCQ02Info() {
		return bodyVCQ02Info;
	}
	
	/**
	 * Arraylist String[] 
	 * String[0] - SeriesId "" <br>
	 * String[1] - SeriesName "" <br>
	 * String[2] - SeriesImgUrl "" (현재 받아오지 않는다.) <br>
	 * String[3] - MainImgUrl "" <br>
	 * String[4] - ViewImgUrl(원본) "" <br>
	 * String[5] - ViewImgUrl(하채화) "" <br>
	 * String[6] - CID "" <br>
	 * String[7] - Count "" <br>
	 */
	public ArrayList getBodyVCQ13Info() {
		return bodyVCQ13Info;
	}	
	
	
	/**
	 * Both parsers read the same response string. The && skips VCQ13 when VCQ02 fails. On any
	 * failure the header, toUpdate and both body lists keep their earlier values.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		boolean rc = true;
		SgwVCQ02Parser VCQ02Parser = new SgwVCQ02Parser(sgwResponse);
		SgwVCQ13Parser VCQ13Parser = new SgwVCQ13Parser(sgwResponse);
		if(VCQ02Parser.parse() && VCQ13Parser.parse())
		{
			// This is a new list on every success, with VCQ02 heads first. With 2 VCQ02 heads and
			// 1 VCQ13 head, indices 0-1 are VCQ02 and index 2 is VCQ13.
			showingAds = new ArrayList();
			showingAds.addAll(VCQ02Parser.HeadInfo);
			showingAds.addAll(VCQ13Parser.HeadInfo);
			toUpdate.setHeaderInfo(showingAds);
			
			ArrayList vcq02Body = VCQ02Parser.BodyInfo;
			ArrayList vcq13Body = VCQ13Parser.BodyInfo;
			
			this.bodyVCQ02Info = vcq02Body;
			this.bodyVCQ13Info = vcq13Body;
			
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
