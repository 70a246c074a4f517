package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCS01Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ51Parser;

import java.util.ArrayList;

/**
 * Two-part variant of the four-part worker, covering only VCS01 and VGQ51. The singleton keeps the
 * latest successful parse.
 */
public class SgwVCS01_VGQ51Worker extends AbstractContentListWorker {

	// 싱글톤 처리
	private SgwVCS01_VGQ51Worker() {
	}

	private static SgwVCS01_VGQ51Worker instance;

	/**
	 * Creates the only instance on first call. Later calls share it.
	 */
	public static SgwVCS01_VGQ51Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVCS01_VGQ51Worker();
		}
		return instance;
	}

	// --------------- 싱글톤 처리 ------------------------

	private ArrayList bodyVCS01Info;

	private ArrayList bodyVGQ51Info;

	private ArrayList showingAds;

	/** 현재 View 에 보여질 광고 */
	public ArrayList getShowingAds() {
		return showingAds;
	}

	/**
	 * Rows come from SgwVCS01Parser, the same source as getBodyVCS01Info in the four-part worker.
	 */
	public ArrayList getBodyVCS01Info() {
		return bodyVCS01Info;
	}

	/*
	 * ArrayList의 List String[ ]
	 * String[0] - TB_VGENT_PUB_ID 저작권인증 번호 
	 * String[1] - CID_AUDIO 오디오 CID
	 * String[2] - CID_SERIES 시리즈 CID 
	 * String[3] - TB_VOICE_ID 하채화 정보순서 
	 * String[4] - BOOK_PROD_CODE 상품코드 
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
	 * The && skips VGQ51 when VCS01 fails. On failure nothing here or in toUpdate is changed.
	 */
	@Override
	protected boolean parseReceiveMessage(byte[] aInputBuffer,
			String sgwResponse, ContentListRequest toUpdate) {
		boolean rc = true;
		SgwVCS01Parser VCS01Parser = new SgwVCS01Parser(sgwResponse);
		SgwVGQ51Parser VGQ51Parser = new SgwVGQ51Parser(sgwResponse);

		if (VCS01Parser.parse() && VGQ51Parser.parse()) {
			// 각 응답의 헤더 정보를 순서대로 합친다
			showingAds = new ArrayList();
			// VCS01 heads come first. With 2 VCS01 heads and 1 VGQ51 head, the VGQ51 entry lands
			// at index 2.
			showingAds.addAll(VCS01Parser.HeadInfo);
			showingAds.addAll(VGQ51Parser.HeadInfo);
			toUpdate.setHeaderInfo(showingAds);

			ArrayList vcs01Body = VCS01Parser.BodyInfo;
			ArrayList vgq51Body = VGQ51Parser.BodyInfo;

			this.bodyVCS01Info = vcs01Body;
			this.bodyVGQ51Info = vgq51Body;

		} else {
			rc = false;
		}
		return rc;
	}

	@Override
	protected void applyParsedItems(ContentListRequest target) {

	}
}
