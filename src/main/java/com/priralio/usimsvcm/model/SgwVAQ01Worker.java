/*
 * Handles SGW VAQ01 replies. SgwVAQ01Parser reads the response text, its header list goes both
 * into this singleton and onto the request, and its body list is kept for getBodyInfo.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVAQ01Parser;

import java.util.ArrayList;

public class SgwVAQ01Worker extends AbstractContentListWorker
{
	static private SgwVAQ01Worker singleton = null;

	private ArrayList showingAds; // 헤더 정보
	private ArrayList bodyInfo; // 실제 SGW로 부터 받은 데이터

    private SgwVAQ01Worker()
    {
    }

    public static SgwVAQ01Worker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwVAQ01Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	SgwVAQ01Parser parser = null;

        // response is null when the reply came through handleByteArray; only the stream path
        // supplies text.
        parser = new SgwVAQ01Parser(response);

		// parser 결과
		boolean success = parser.parse();

		// 결과값 가져오기
		showingAds = parser.HeadInfo;

		// 헤더 파싱정보 등록
		request.setHeaderInfo(showingAds);

		// 파싱 결과적용
		bodyInfo 		= parser.BodyInfo;

		return success;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {

	}

	// accessor methods
	public ArrayList getBodyInfo() {
		// Holds the body of the latest parse on the one shared instance, so a later reply replaces
		// it.
		return bodyInfo;
	}

	// accessor methods
	public ArrayList getShowingAds() {
		return showingAds;
	}

}
