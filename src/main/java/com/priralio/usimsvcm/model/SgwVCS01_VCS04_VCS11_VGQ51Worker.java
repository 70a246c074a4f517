package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCS01Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCS04Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCS11Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ51Parser;

import java.util.ArrayList;

/**
 * Worker for a response carrying VCS01, VCS04, VCS11 and VGQ51 data. It holds one body list per
 * part and a single merged header list. As a singleton, it keeps only the latest successful parse.
 */
public class SgwVCS01_VCS04_VCS11_VGQ51Worker extends
		AbstractContentListWorker {

	private ArrayList bodyVCS01Info;

	private ArrayList bodyVCS04Info;

	private ArrayList bodyVCS11Info;

	private ArrayList bodyVGQ51Info;

	private ArrayList showingAds;
	
	
	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// 싱글톤 처리
	private SgwVCS01_VCS04_VCS11_VGQ51Worker() {
	}

	private static SgwVCS01_VCS04_VCS11_VGQ51Worker instance;

	/**
	 * Creates the only instance on first call. The private constructor makes this the sole way to
	 * obtain one.
	 */
	public static SgwVCS01_VCS04_VCS11_VGQ51Worker getSingleton() {
		if(instance == null){
			instance = new SgwVCS01_VCS04_VCS11_VGQ51Worker();
		}
		return instance;
	}
	
	// --------------- 싱글톤 처리 ------------------------
	

	/*
	 * bodyVCS01Info ArrayList의 String[ ]
	 * String[0]  - TB_VOICE_ID 하채화 정보 순서
	 * String[1]  - BOOK_PROD_CODE	상품코드
	 * String[2] - SPECIAL_ARTIST_FULL_NAME 성우 종합
	 * String[3]  - SERIES_NAME 시리즈 이름
	 * String[4]  - SERIES_ORDER 시리즈 순서 
	 * String[5]  - VOICE_BOOK_TITLE 음성북 타이틀
	 * String[6]  - CREATE_DTM 생성일
	 * String[7]  - CREATE_METHOD 생성 방법
	 * String[8] - PAGE_COUNT 개갯수
	 * String[9] - LIKE_COUNT 좋아요수
	 * String[10] - SeriesImgUrl 네트워크 이미지 URL
	 * String[11]  - TB_VOICE_BOOK_ID 하채화 이름
	 * String[12]  - TB_BOOK_ID 
	 */
	public ArrayList getBodyVCS01Info() {
		return bodyVCS01Info;
	}

	/*
	 * ArrayList의 List String[ ]
	 * String[0]  - TB_BOOK_ID
	 * String[1]  - BOOK_PROD_CODE	상품코드
	 * String[2] - BOOK_AUDIO 도서명 + 좌횡강
	 * String[3]  - CONTS_ID 
	 * String[4]  - CREATE_DTM 생성일
	 * String[5] - drmType
	 * String[6] - CID_TYPE
	 * String[7] - CID_SERIES
	 * String[8] - PAGE_COUNT 개갯수
	 * String[9] - LIKE_COUNT 좋아요수
	 * String[10] - SeriesImgUrl 네트워크 이미지 URL
	 * String[11]  - TB_BOOK_DETAIL_INFO
	 *  
	 */
	public ArrayList getBodyVCS04Info() {
		return bodyVCS04Info;
	}
	
	
	/*
	 * ArrayList의 List String[ ]
	 * String[0]  - TB_VOICE_QUIZ_ID
	 * String[1]  - TB_VOICE_ID 하채화 정보 순서 
	 * String[2]  - QUIZ_PAGE 퀴즈 페이지
	 * String[3]  - QUIZ_SORT 퀴즈 순서
	 * String[4]  - COUNT 문제의 경우 - 정담률「퀴즈 맞춘 사람이 몇명이냐」
	 *          답군의 경우 - 카운트[퀴즈 몇명이 골라 골랐는지 몇명이냐」 
	 * String[5] - CHOICE_COUNT - 답군 하는 경우 몇항목을 출제 되었는가」
	 * String[6] - BOOK_AUDIO 도서명 + 좌횡강
	 * String[7]  - QUIZ 문제의 경우 - 문제형 답군의 경우 - 제 issue인가
	 * String[8] - ANSWER 문제의 경우 - 답(참1 부인 2)  답군의 경우 - 질문 항목
	 * String[9] - BOOK_SYNC_URL cc네트워크 이미지 URL
	 * String[10]  - CONTENT_TYPE 
	 * String[11]  - QUIZ_IMG_URL
	 *  
	 */
	public ArrayList getBodyVCS11Info() {
		return bodyVCS11Info;
	}
	
	/*
	 * ArrayList의 List String[ ]
	 * String[0]  - TB_VGENT_PUB_ID 저작권인증 번호
	 * String[1]  - CID_AUDIO 오디오 CID
	 * String[2] - CID_SERIES 시리즈 CID
	 * String[3]  - TB_VOICE_ID 하채화 정보 순서
	 * String[4]  - BOOK_PROD_CODE 상품코드
	 * String[5] - VOICE_PAGE 보이스 페이이지 번호
	 * String[6] - CHAPTER_ORDER_SERIES 챕터순서_시리즈
	 * String[7] - VOICE_BOOK_TTS_ID TTS아이디
	 * String[8] - COUNT
	 *  
	 */
	public ArrayList getBodyVGQ51Info() {
		return bodyVGQ51Info;
	}

	/**
	 * All four parsers read the same response string. The && chain stops at the first failure, so
	 * later parsers are not run. On failure the header, toUpdate and all four body fields keep
	 * their earlier values.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer, String sgwResponse,
			ContentListRequest toUpdate) {
		boolean rc = true;
		SgwVCS01Parser VCS01Parser = new SgwVCS01Parser(sgwResponse);
		SgwVCS04Parser VCS04Parser = new SgwVCS04Parser(sgwResponse);
		SgwVCS11Parser VCS11Parser = new SgwVCS11Parser(sgwResponse);
		SgwVGQ51Parser VGQ51Parser = new SgwVGQ51Parser(sgwResponse);
		
		if(VCS01Parser.parse() && VCS04Parser.parse() && VCS11Parser.parse() && VGQ51Parser.parse() )
		{
			// 각 응답의 헤더 정보를 순서대로 합친다
			showingAds = new ArrayList();
			// Example: with head counts 1, 2, 0 and 1, the merged list has 4 entries. VCS01 is at
			// 0, VCS04 at 1-2, VGQ51 at 3, and VCS11 adds none.
			showingAds.addAll(VCS01Parser.HeadInfo);
			showingAds.addAll(VCS04Parser.HeadInfo);
			showingAds.addAll(VCS11Parser.HeadInfo);
			showingAds.addAll(VGQ51Parser.HeadInfo);
			toUpdate.setHeaderInfo(showingAds);
			
			ArrayList vcs01Body = VCS01Parser.BodyInfo;
			ArrayList vcs04Body = VCS04Parser.BodyInfo;
			ArrayList vcs11Body = VCS11Parser.BodyInfo;
			ArrayList vgq51Body = VGQ51Parser.BodyInfo;
			
			// All four body fields are set together, only after every parse has succeeded. The
			// four lists therefore always come from the same response.
			this.bodyVCS01Info = vcs01Body;
			this.bodyVCS04Info = vcs04Body;
			this.bodyVCS11Info = vcs11Body;
			this.bodyVGQ51Info = vgq51Body;
			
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
