/*
 * Runs SgwVDQ02Parser, SgwVDQ03Parser and SgwVGQ51Parser in that order over the same message text
 * and merges their results in one lazily created shared instance. Only when all three succeed are
 * the head lists joined into the list given to setHeaderInfo. In that case the three body lists
 * are also stored, each behind its own getter; otherwise every field keeps its earlier value.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVDQ02Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVDQ03Parser;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ51Parser;

import java.util.ArrayList;

public class SgwVDQ02_VDQ03_VGQ51Worker extends AbstractContentListWorker {

	private static SgwVDQ02_VDQ03_VGQ51Worker instance = null;
    private ArrayList showingAds;
    private ArrayList bodyVDQ02Info;
    private ArrayList bodyVDQ03Info;
    private ArrayList bodyVGQ51Info;

	private SgwVDQ02_VDQ03_VGQ51Worker() {}

	public static SgwVDQ02_VDQ03_VGQ51Worker getSingleton() {
		if (instance == null) {
			instance = new SgwVDQ02_VDQ03_VGQ51Worker();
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
    
    public ArrayList getBodyVGQ51Info(){
    	return this.bodyVGQ51Info;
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
    	SgwVGQ51Parser vgq51Parser = new SgwVGQ51Parser(receivedMessageString);
        
		// The && short-circuits left to right: a false from the VDQ02 parse skips both later
		// parses, and a false from VDQ03 skips VGQ51.
		boolean isSuccessful =  vdq02Parser.parse() && vdq03Parser.parse() && vgq51Parser.parse();
		
		if(isSuccessful){
			
			// A new list for each message, filled in parser order: with 2, 3 and 1 head entries it
			// holds 6, the VDQ02 ones first and the VGQ51 one last.
			this.showingAds = new ArrayList();
			
			this.showingAds.addAll(vdq02Parser.HeadInfo);
			this.showingAds.addAll(vdq03Parser.HeadInfo);
			this.showingAds.addAll(vgq51Parser.HeadInfo);
			
			apiRequest.setHeaderInfo(this.showingAds);
			
			ArrayList vdq02BodyInfo = vdq02Parser.BodyInfo;
			ArrayList vdq03BodyInfo = vdq03Parser.BodyInfo;
			ArrayList vgq51BodyInfo = vgq51Parser.BodyInfo;
			
			this.bodyVDQ02Info = vdq02BodyInfo;
			this.bodyVDQ03Info = vdq03BodyInfo;
			this.bodyVGQ51Info = vgq51BodyInfo;
		}
		
		return isSuccessful;
    }
}
