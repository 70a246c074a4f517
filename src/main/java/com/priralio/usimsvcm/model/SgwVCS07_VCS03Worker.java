/*
 * Runs SgwVCS07Parser and then SgwVCS03Parser over the same message text and merges their results
 * in one lazily created shared instance. When both succeed, the two head lists are joined, VCS07
 * entries first, into the list given to setHeaderInfo. Each body list stays separate behind its
 * own getter.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCS03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVCS07Parser;

import java.util.ArrayList;

public class SgwVCS07_VCS03Worker extends AbstractContentListWorker {

	private static SgwVCS07_VCS03Worker instance = null;
    private ArrayList showingAds;
    private ArrayList bodyVCS07Info;
    private ArrayList bodyVCS03Info;

	private SgwVCS07_VCS03Worker() {}

	public static SgwVCS07_VCS03Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVCS07_VCS03Worker();
		}

		return instance;
	}

    @Override
    protected void applyParsedItems(ContentListRequest apiRequest) { 
    }
    
    public ArrayList getBodyVCS07Info(){
    	return this.bodyVCS07Info;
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
		
    	SgwVCS07Parser vcs07parser = new SgwVCS07Parser(receivedMessageString);
    	SgwVCS03Parser vcs03Parser = new SgwVCS03Parser(receivedMessageString);
        
		// The && short-circuits, so a false from the VCS07 parse means the VCS03 parser's parse is
		// never called.
		boolean isSuccessful =  vcs07parser.parse() && vcs03Parser.parse();
		
		// A failed parse leaves every field as it was, so the getters still return the last
		// successful result, or null before any.
		if(isSuccessful){
			
			this.showingAds = new ArrayList();
			
			this.showingAds.addAll(vcs07parser.HeadInfo);
			this.showingAds.addAll(vcs03Parser.HeadInfo);
			
			apiRequest.setHeaderInfo(this.showingAds);
			
			ArrayList vcs07BodyInfo = vcs07parser.BodyInfo;
			ArrayList vcs03BodyInfo = vcs03Parser.BodyInfo;
			
			this.bodyVCS07Info = vcs07BodyInfo;
			this.bodyVCS03Info = vcs03BodyInfo;
		}
		
		return isSuccessful;
    }

}
