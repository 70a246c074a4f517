/*
 * Runs SgwVDQ02Parser and then SgwVDQ03Parser over the same message text and merges their results
 * in one lazily created shared instance. When both succeed, the two head lists are joined, VDQ02
 * entries first, into the list given to setHeaderInfo. Each body list stays separate behind its
 * own getter.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVDQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVDQ03Parser;

import java.util.ArrayList;

public class SgwVDQ02_VDQ03Worker extends AbstractContentListWorker {

	private static SgwVDQ02_VDQ03Worker instance = null;
    private ArrayList showingAds;
    private ArrayList bodyVDQ02Info;
    private ArrayList bodyVDQ03Info;

	private SgwVDQ02_VDQ03Worker() {}

	public static SgwVDQ02_VDQ03Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVDQ02_VDQ03Worker();
		}

		return instance;
	}

    @Override
    protected void applyParsedItems(ContentListRequest apiRequest) { 
    }
    
    public ArrayList getBodyVDQ02Info(){
    	return this.bodyVDQ02Info;
    }
    
    public ArrayList getBodyVDQ03Info(){
    	return this.bodyVDQ03Info;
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
		
    	SgwVDQ02Parser vdq02Parser = new SgwVDQ02Parser(receivedMessageString);
    	SgwVDQ03Parser vdq03Parser = new SgwVDQ03Parser(receivedMessageString);
        
		// The && short-circuits, so if the VDQ02 parse returns false the VDQ03 parser's parse is
		// never run.
		boolean isSuccessful =  vdq02Parser.parse() && vdq03Parser.parse();
		
		// On failure nothing is stored, so the getters keep the lists from the last successful
		// message, or null if there was none.
		if(isSuccessful){
			
			this.showingAds = new ArrayList();
			
			this.showingAds.addAll(vdq02Parser.HeadInfo);
			this.showingAds.addAll(vdq03Parser.HeadInfo);
			
			apiRequest.setHeaderInfo(this.showingAds);
			
			ArrayList vdq02BodyInfo = vdq02Parser.BodyInfo;
			ArrayList vdq03BodyInfo = vdq03Parser.BodyInfo;
			
			this.bodyVDQ02Info = vdq02BodyInfo;
			this.bodyVDQ03Info = vdq03BodyInfo;
		}
		
		return isSuccessful;
    }

}
