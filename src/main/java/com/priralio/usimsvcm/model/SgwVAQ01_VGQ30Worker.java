package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVAQ01Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ30Parser;

import java.util.ArrayList;

/**
 *	VAQ01 + VGQ30 응답을 함께 처리하는 클래스
 *
 */
public class SgwVAQ01_VGQ30Worker extends AbstractContentListWorker
{
	static private SgwVAQ01_VGQ30Worker singleton = null;

	private ArrayList showingAds; // 헤더 정보

	private ArrayList bodyVAQ01Info; // 실제 SGW로 부터 받은 VAQ01 데이터
	private ArrayList bodyVGQ30Info; // 실제 SGW로 부터 받은 VGQ30 데이터

    private SgwVAQ01_VGQ30Worker()
    {
    }

    public static SgwVAQ01_VGQ30Worker getSingleton()
    {
        if (singleton == null) {
            singleton = new SgwVAQ01_VGQ30Worker();
        }
        return singleton;
    }

    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    	SgwVAQ01Parser vaq01Parser = null;
    	SgwVGQ30Parser vgq30Parser = null;

		// Both parsers read the same response text.
		vaq01Parser = new SgwVAQ01Parser(response);
		vgq30Parser = new SgwVGQ30Parser(response);

		// VGQ30 is parsed only if VAQ01 succeeded. On any failure the fields keep their previous
		// values and the request gets no header info.
		boolean success = true;

		// parser 결과
		if (!vaq01Parser.parse()) {
			success = false;
		} else if (!vgq30Parser.parse()) { // parser 결과
			success = false;
		}

		if(success) {
			// A fresh list is built on each success. VAQ01 header entries come first, then VGQ30.
			showingAds = new ArrayList<>();

			// 결과값 가져오기
			showingAds.addAll(vaq01Parser.HeadInfo);
			showingAds.addAll(vgq30Parser.HeadInfo);

			// 헤더 파싱정보 등록
			request.setHeaderInfo(showingAds);

			// 파싱 결과적용
			bodyVAQ01Info 	= vaq01Parser.BodyInfo;
			bodyVGQ30Info 	= vgq30Parser.BodyInfo;
		}

		return success;
    }

	@Override
	protected void applyParsedItems(ContentListRequest contentListRequest) {

	}

	// accessor methods
	public ArrayList getBodyVAQ01Info() {
		return bodyVAQ01Info;
	}

	// accessor methods
	public ArrayList getBodyVGQ30Info() {
		return bodyVGQ30Info;
	}

	// accessor methods
	public ArrayList getShowingAds() {
		return showingAds;
	}

}
