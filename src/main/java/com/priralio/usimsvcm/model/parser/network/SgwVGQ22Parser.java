/*
 * Converts a JSON response text into entry objects for the VGQ22 action. parse() clears both lists
 * and keeps only "NfcSgw" elements whose Header ActionId is "VGQ22", adding one HeadInfo entry per
 * such element. For each one whose Code is "200" it adds exactly one BodyInfo entry, copied from
 * the Body's single Detail object.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ22Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ22Parser {
	private SgwEntryBase headEntry;
	private SgwVGQ22Entry bodyEntry;
	private JSONObject rootObject;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVGQ22Parser( String jsonText ) {
		this.jsonText = jsonText;
	}
	
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			// Text that is not a JSON object, or that lacks the "NfcSgw" array, fails here before
			// any header is stored, so the catch returns false.
			rootObject = new JSONObject(jsonText);
			JSONArray root = rootObject.getJSONArray("NfcSgw");
			
			for( int i = 0; i < root.length(); i++ ) {
				JSONObject item = root.getJSONObject(i);
				JSONObject head = item.getJSONObject("Header");
				if( head.getString("ActionId").equals("VGQ22") ) {
					headEntry = new SgwVGQ22Entry();								
					headEntry.setValue("ActionId", head.getString("ActionId"));
					headEntry.setValue("Code",  head.getString("Code") );
					headEntry.setValue("Message",  head.getString("Message") );
					headEntry.setValue("PopupYn",  head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// The code must be exactly the string "200". The current header decides.
					if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body = item.getJSONObject("Body");
						JSONObject detail = body.getJSONObject("Detail");
				
						bodyEntry = new SgwVGQ22Entry();
						
						// getString throws when a key is absent. A Detail missing any of these
						// seven fields therefore leaves its header in HeadInfo with no body entry,
						// and later elements are not read.
						bodyEntry.setValue("GuidanceNo", detail.getString("GuidanceNo"));
						bodyEntry.setValue("GuidanceTitle", detail.getString("GuidanceTitle"));
						bodyEntry.setValue("GuidanceCont", detail.getString("GuidanceCont"));
						bodyEntry.setValue("FaqTemplate", detail.getString("FaqTemplate"));
						bodyEntry.setValue("FaqImgUrl", detail.getString("FaqImgUrl"));
						bodyEntry.setValue("FaqLinkUrl", detail.getString("FaqLinkUrl"));
						bodyEntry.setValue("RegDate", detail.getString("RegDate"));
						
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch( Exception e ) {
			// Example: if the first stored header has Code "500" and a later element fails,
			// parse() returns true; had that Code been "200", it would return false.
			e.printStackTrace();
			
			// A parsed header with a non-success code still counts as a result
			if( HeadInfo.size() == 0 ) {
				return false;
			} else {			
				if( ((SgwEntryBase) HeadInfo.get(0)).getValue( "Code" ).equals( "200" ) ) {
					return false;
				}
			}
		}		
		
		return true;
	}	
}
