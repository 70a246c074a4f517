/*
 * Handles SGW VCA04 replies with SgwVCA04Parser, keeping the parsed header list and body list in
 * fields of the one shared instance and setting the header list on the request. Only the parser's
 * success flag is returned.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCA04Parser;

import java.util.ArrayList;

/**
 * SGW VCA04 응답을 처리하는 class
 *
 */
public class SgwVCA04Worker extends AbstractContentListWorker
{
	static private SgwVCA04Worker singleton = null;

	private ArrayList showingAds;	// 헤더 정보
	private ArrayList bodyInfo;		// 실제 Body Data

    /**
     * The constructor is private, so instances come only from getSingleton.
     */
    private SgwVCA04Worker()
    {
    }

    public static SgwVCA04Worker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwVCA04Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	SgwVCA04Parser parser = null;

        parser = new SgwVCA04Parser(response);

		// parser 결과
		boolean success = parser.parse();

		// 결과값 가져오기
		showingAds = parser.HeadInfo;

		// 헤더 파싱정보 등록
		request.setHeaderInfo(showingAds);

		// 파싱 결과적용
		bodyInfo = parser.BodyInfo;

		// The fields are replaced on every call, even when parse() reports failure, so the getters
		// show this reply's data.
		return success;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {

	}

	// accessor methods
	public ArrayList getBodyInfo() {
		return bodyInfo;
	}

	// accessor methods
	public ArrayList getShowingAds() {
		return showingAds;
	}

}
