package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCQ10Parser;

import java.util.ArrayList;

/**
 * Worker for a VCQ10 response. The single instance keeps the header and body of the latest parse.
 */
public class SgwVCQ10Worker extends AbstractContentListWorker {

	private ArrayList bodyInfo;
	private ArrayList showingAds;
	
	// 싱글톤 처리
	private SgwVCQ10Worker() {
	}
	
	//싱글톤 처리
		private static SgwVCQ10Worker instance;
		/**
		 * Creates the only instance on first call. Later calls return the same object, so every
		 * caller shares its fields.
		 */
		public static SgwVCQ10Worker getSingleton(){	
			if(instance == null){
				instance = new SgwVCQ10Worker();
			}
		return instance;
		}
	// 싱글톤 처리
	
	/*************
	 * Arraylist String[]
	 * String[0]  - TB_VOICE_ID
	 * String[1]  - TB_VOICE_MAIN_ID
	 * String[2]  - SERIES_ID (하채화정보) 
	 * String[3]  - 녹음일 
	 * String[4]  - 녹음방법
	 * String[5]  - SYNC_VOICE_PLAY_LENGTH
	 * String[6]  - CHAPTER_ORDER_ID
	 * String[7]  - CHAPTER_NAME
	 * String[8]  - CHAPTER_ORDER_SERIES 챕터순서(회차)
	 * String[9]  - CID_SERIES (현재 존재 안함)
	 * String[10] - Author (작가이름) 
	 * String[11] - ActorName (성우이름)
	 * String[12] - ActorOrder (성우순서)
	 * String[13] - SPECIAL_ARTIST_FULL_NAME (성우 종합)
	 * String[14] - CID_AUDIO 
	 * String[15] - SERIES_NAME
	 * String[16] - AmusementCount  //개갯수
	 * String[17] - LikeCount //좋아요
	 * String[18] - ArtistName (성우 id)
	 * String[19] - SeriesImgUrl
	 * String[20] - TB_VOICE_ID (음성페이지번호) 
	 * String[21] - TB_BOOK_ID (일반인것들은 null)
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
	 * Header and body are taken from the parser, and the header is passed to toUpdate, even when
	 * parse() returns false. Check the returned value before reading getBodyInfo().
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		SgwVCQ10Parser VCQ10Parser = new SgwVCQ10Parser(sgwResponse);
		boolean rc = VCQ10Parser.parse();
		showingAds = VCQ10Parser.HeadInfo;
		toUpdate.setHeaderInfo(showingAds);
		bodyInfo = VCQ10Parser.BodyInfo;
		return rc;
	}
	@Override
	protected void applyParsedItems(ContentListRequest target) {
		
	}

}
