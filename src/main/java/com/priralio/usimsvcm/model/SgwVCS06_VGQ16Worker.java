/*
 * Runs SgwVCS06Parser and then SgwVGQ16Parser over the same message text and merges their results
 * in one lazily created shared instance. When both succeed, the two head lists are joined, VCS06
 * entries first, into the list given to setHeaderInfo. Each body list stays separate behind its
 * own getter.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVCS06Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ16Parser;

import java.util.ArrayList;

public class SgwVCS06_VGQ16Worker extends AbstractContentListWorker {

	private static SgwVCS06_VGQ16Worker instance = null;
    private ArrayList showingAds;
    private ArrayList bodyVCS06Info;
    private ArrayList bodyVGQ16Info;

	private SgwVCS06_VGQ16Worker() {}

	public static SgwVCS06_VGQ16Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVCS06_VGQ16Worker();
		}

		return instance;
	}

    @Override
    protected void applyParsedItems(ContentListRequest apiRequest) { 
    }
    
    public ArrayList getBodyVCS06Info(){
    	return this.bodyVCS06Info;
    }
    
    public ArrayList getBodyVGQ16Info(){
    	return this.bodyVGQ16Info;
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
		
    	SgwVCS06Parser vcs06Parser = new SgwVCS06Parser(receivedMessageString);
    	SgwVGQ16Parser vgq16Parser = new SgwVGQ16Parser(receivedMessageString);
        
		// The && short-circuits, so if the VCS06 parse returns false the VGQ16 parser's parse is
		// never run.
		boolean isSuccessful =  vcs06Parser.parse() && vgq16Parser.parse();
		
		// On failure nothing is stored, so the getters keep the lists from the last successful
		// message, or null if there was none.
		if(isSuccessful){
			
			this.showingAds = new ArrayList();
			
			this.showingAds.addAll(vcs06Parser.HeadInfo);
			this.showingAds.addAll(vgq16Parser.HeadInfo);
			
			apiRequest.setHeaderInfo(this.showingAds);
			
			ArrayList vcs06BodyInfo = vcs06Parser.BodyInfo;
			ArrayList vgq16BodyInfo = vgq16Parser.BodyInfo;
			
			this.bodyVCS06Info = vcs06BodyInfo;
			this.bodyVGQ16Info = vgq16BodyInfo;
		}
		
		return isSuccessful;
    }

}
