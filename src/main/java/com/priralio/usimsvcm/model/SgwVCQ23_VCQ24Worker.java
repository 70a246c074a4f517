package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ23Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ24Parser;

import java.util.ArrayList;

/**
 * Singleton worker exposing one VCQ23 body list and three VCQ24 lists, plus a header list. The
 * getters return the stored objects directly.
 */
public class SgwVCQ23_VCQ24Worker extends AbstractContentListWorker {

	private ArrayList bodyVCQ23Info;
	/**
	 * The VCQ24 rows are kept in three lists (top, left, right) rather than merged, matching the
	 * split in SgwVCQ24Worker.
	 */
	private ArrayList bodyVCQ24TopInfo;
	private ArrayList bodyVCQ24LeftInfo;
	private ArrayList bodyVCQ24RightInfo;
	

	private ArrayList showingAds;
	
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// 싱글톤 처리
	private SgwVCQ23_VCQ24Worker() {
	}

	private static SgwVCQ23_VCQ24Worker instance;
	/**
	 * Created on first call. Later calls return the same object, so all callers share its fields.
	 */
	public static SgwVCQ23_VCQ24Worker getSingleton(){	
		if(instance == null){
			instance = new SgwVCQ23_VCQ24Worker();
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
	public ArrayList getBodyVCQ23Info() {
		return bodyVCQ23Info;
	}
	
	/*************
	 * Arraylist String[]
	 * String[0]  - MAIN_CODE
	 * String[1]  - DETAIL_CODE
	 * String[2]  - IMG_URL
	 * String[3]  - IMG_NAME
	 * String[4]  - POSITION
	 * 
	 */
	public ArrayList getBodyVCQ24TopInfo() {
		return bodyVCQ24TopInfo;
	}

	/*************
	 * Arraylist String[]
	 * String[0]  - MAIN_CODE
	 * String[1]  - DETAIL_CODE
	 * String[2]  - IMG_URL
	 * String[3]  - IMG_NAME
	 * String[4]  - POSITION
	 * 
	 */
	public ArrayList getBodyVCQ24LeftInfo() {
		return bodyVCQ24LeftInfo;
	}

	/*************
	 * Arraylist String[]
	 * String[0]  - MAIN_CODE
	 * String[1]  - DETAIL_CODE
	 * String[2]  - IMG_URL
	 * String[3]  - IMG_NAME
	 * String[4]  - POSITION
	 * 
	 */
	public ArrayList getBodyVCQ24RightInfo() {
		return bodyVCQ24RightInfo;
	}

	
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer,
			String sgwResponse, ContentListRequest toUpdate) {
		SgwVCQ23Parser vcq23Parser = new SgwVCQ23Parser(sgwResponse);
		SgwVCQ24Parser vcq24Parser = new SgwVCQ24Parser(sgwResponse);
		if (!(vcq23Parser.parse() && vcq24Parser.parse())) {
			return false;
		}
		showingAds = new ArrayList();
		showingAds.addAll(vcq23Parser.HeadInfo);
		showingAds.addAll(vcq24Parser.HeadInfo);
		toUpdate.setHeaderInfo(showingAds);
		bodyVCQ23Info = vcq23Parser.BodyInfo;
		bodyVCQ24TopInfo = vcq24Parser.BodyTopInfo;
		bodyVCQ24LeftInfo = vcq24Parser.BodyLeftInfo;
		bodyVCQ24RightInfo = vcq24Parser.BodyRightInfo;
		return true;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
