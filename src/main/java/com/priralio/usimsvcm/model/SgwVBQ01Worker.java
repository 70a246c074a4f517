/*
 * Parses SGW VBQ01 replies on one lazily built instance. SgwVBQ01Parser gets the text from the
 * stream path, the header and body lists are kept in fields, and the header list is also handed to
 * the request.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVBQ01Parser;

import java.util.ArrayList;

public class SgwVBQ01Worker extends AbstractContentListWorker
{
	static private SgwVBQ01Worker singleton = null;

	private ArrayList showingAds; // 헤더 정보
	private ArrayList bodyInfo; // 실제 SGW로 부터 받은 데이터

    /**
     * The private constructor leaves getSingleton as the only way to obtain an instance.
     */
    private SgwVBQ01Worker()
    {
    }

    public static SgwVBQ01Worker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwVBQ01Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	SgwVBQ01Parser parser = null;

        parser = new SgwVBQ01Parser(response);

		// parser 결과
		boolean success = parser.parse();

		// 결과값 가져오기
		showingAds = parser.HeadInfo;

		// 헤더 파싱정보 등록
		request.setHeaderInfo(showingAds);

		// 파싱 결과적용
		bodyInfo = parser.BodyInfo;

		// A false result still leaves the header and body of the failed parse in place.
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
