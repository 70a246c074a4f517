/*
 * Parses SGW replies that carry only a header. The stream text goes to SgwNoBodyParser, the header
 * list it produces is kept on the shared singleton and also set on the request, and the parser's
 * result is returned to the base class.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwNoBodyParser;

import java.util.ArrayList;

/**
 * Body 없는 SGW 응답을 처리하는 class
 *
 */
public class SgwNoBodyWorker extends AbstractContentListWorker
{
	static private SgwNoBodyWorker singleton = null;

	private ArrayList showingAds; // 헤더 정보

    private SgwNoBodyWorker()
    {
    }

    public static SgwNoBodyWorker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwNoBodyWorker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	SgwNoBodyParser parser = null;

        // When the reply arrives through handleByteArray the base class passes a null response, so
        // the parser gets null here.
        parser = new SgwNoBodyParser(response);

		// parser 결과
		boolean success = parser.parse();

		// 결과값 가져오기
		showingAds = parser.HeadInfo;

		// 헤더 파싱정보 등록
		request.setHeaderInfo(showingAds);

		// The header list is stored and set on the request even when parse() returns false; this
		// flag only decides what is returned.
		return success;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {

	}

	// accessor methods
	public ArrayList getShowingAds() {
		return showingAds;
	}
}
