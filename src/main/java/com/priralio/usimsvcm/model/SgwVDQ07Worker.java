/*
 * Parses a received content-list message with one SgwVDQ07Parser and keeps the parser's HeadInfo
 * and BodyInfo lists in one lazily created shared instance. The head list is also passed to the
 * request through setHeaderInfo. Both getters return null until the first parse.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVDQ07Parser;

import java.util.ArrayList;

public class SgwVDQ07Worker  extends AbstractContentListWorker {
	
	private static SgwVDQ07Worker instance = null;
    private ArrayList showingAds;
    private ArrayList bodyInfo;

	private SgwVDQ07Worker() {}

	public static SgwVDQ07Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVDQ07Worker();
		}

		return instance;
	}

    @Override
    protected void applyParsedItems(ContentListRequest apiRequest) { 
    }
    
    public ArrayList getBodyInfo(){
    	return this.bodyInfo;
    }
    
    public ArrayList getShowingAds(){
    	return this.showingAds;
    }
    
	/**
	 * 수신된 메시지 파싱, 파싱 후 담아서 보여줄 컨텐츠 갱신
	 *
	 */
    @Override
    protected boolean parseReceiveMessage(byte[] receivedMessage, String receivedMessageString, ContentListRequest apiRequest) {
		
    	SgwVDQ07Parser parser = new SgwVDQ07Parser(receivedMessageString);
        
		boolean isSuccessful =  parser.parse();
		
		// Assigned regardless of the parse result, so after a failed parse the getters return
		// whatever lists the failed parser holds.
		this.showingAds = parser.HeadInfo;
		apiRequest.setHeaderInfo(this.showingAds);
		this.bodyInfo = parser.BodyInfo;
		return isSuccessful;
    }

}
