/*
 * Runs SgwVCS08Parser and then SgwVCS03Parser over the same message text and merges their results
 * in one lazily created shared instance. When both succeed, the two head lists are joined, VCS08
 * entries first, into the list given to setHeaderInfo. Each body list stays separate behind its
 * own getter.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCS03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCS08Parser;

import java.util.ArrayList;

public class SgwVCS08_VCS03Worker extends AbstractContentListWorker {

	private static SgwVCS08_VCS03Worker instance = null;
    private ArrayList showingAds;
    private ArrayList bodyVCS08Info;
    private ArrayList bodyVCS03Info;

	private SgwVCS08_VCS03Worker() {}

	public static SgwVCS08_VCS03Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVCS08_VCS03Worker();
		}

		return instance;
	}

    @Override
    protected void applyParsedItems(ContentListRequest apiRequest) { 
    }
    
    public ArrayList getBodyVCS08Info(){
    	return this.bodyVCS08Info;
    }
    
    public ArrayList getBodyVCS03Info(){
    	return this.bodyVCS03Info;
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
		
    	SgwVCS08Parser vcs08Parser = new SgwVCS08Parser(receivedMessageString);
    	SgwVCS03Parser vcs03Parser = new SgwVCS03Parser(receivedMessageString);
        
		// The && short-circuits, so when the VCS08 parse returns false the VCS03 parser's parse is
		// skipped.
		boolean isSuccessful =  vcs08Parser.parse() && vcs03Parser.parse();
		
		// Nothing is stored on failure, so the getters keep returning the lists from the last
		// successful message, or null if none.
		if(isSuccessful){
			
			this.showingAds = new ArrayList();
			
			this.showingAds.addAll(vcs08Parser.HeadInfo);
			this.showingAds.addAll(vcs03Parser.HeadInfo);
			
			apiRequest.setHeaderInfo(this.showingAds);
			
			ArrayList vcs08BodyInfo = vcs08Parser.BodyInfo;
			ArrayList vcs03BodyInfo = vcs03Parser.BodyInfo;
			
			this.bodyVCS08Info = vcs08BodyInfo;
			this.bodyVCS03Info = vcs03BodyInfo;
		}
		
		return isSuccessful;
    }

}
