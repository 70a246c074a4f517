/*
 * Reads SGW VBQ02 replies with SgwVBQ02Parser, keeping the header list and body list on the shared
 * instance and copying the headers onto the request. The parser's success flag is returned to the
 * base class's stream handler.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVBQ02Parser;

import java.util.ArrayList;

/**
 * SGW VBQ02 응답을 처리하는 class
 *
 */
public class SgwVBQ02Worker extends AbstractContentListWorker
{
	static private SgwVBQ02Worker singleton = null;

	private ArrayList showingAds;	// 헤더 정보
	private ArrayList bodyInfo;		// 실제 Body Data

    private SgwVBQ02Worker()
    {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SgwVBQ02Worker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwVBQ02Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	SgwVBQ02Parser parser = null;

        parser = new SgwVBQ02Parser(response);

		// parser 결과
		boolean success = parser.parse();

		// 결과값 가져오기
		showingAds = parser.HeadInfo;

		// 헤더 파싱정보 등록
		request.setHeaderInfo(showingAds);

		// 파싱 결과적용
		bodyInfo = parser.BodyInfo;

		return success;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {

	}

	// accessor methods
	public ArrayList getShowingAds() {
		return showingAds;
	}

	// accessor methods
	public ArrayList getBodyInfo() {
		// Null until a reply has been parsed.
		return bodyInfo;
	}

}
