/*
 * Converts a JSON response text into entry objects for the VGQ25 action. parse() clears both
 * lists, keeps "NfcSgw" elements whose Header ActionId is "VGQ25" and records each header in
 * HeadInfo. For each header coded "200" it adds a single BodyInfo entry holding RegDate and IsNew
 * from the Body's Detail object.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ25Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ25Parser {
	private SgwEntryBase headEntry;
	private SgwVGQ25Entry bodyEntry;
	private JSONObject rootObject;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVGQ25Parser( String jsonText ) {
		this.jsonText = jsonText;
	}
	
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			rootObject = new JSONObject(jsonText);
			JSONArray root = rootObject.getJSONArray("NfcSgw");
			
			for( int i = 0; i < root.length(); i++ ) {
				JSONObject item = root.getJSONObject(i);
				JSONObject head = item.getJSONObject("Header");
				// Elements with any other ActionId add nothing to either list, so HeadInfo and
				// BodyInfo can hold fewer entries than the array has elements.
				if( head.getString("ActionId").equals("VGQ25") ) {
					headEntry = new SgwVGQ25Entry();								
					headEntry.setValue("ActionId", head.getString("ActionId"));
					headEntry.setValue("Code",  head.getString("Code") );
					headEntry.setValue("Message",  head.getString("Message") );
					headEntry.setValue("PopupYn",  head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// Each element's own Code decides whether its body is read.
					if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body = item.getJSONObject("Body");
						JSONObject detail = body.getJSONObject("Detail");
				
						bodyEntry = new SgwVGQ25Entry();
						
						// Both keys must be present. If either is missing, the header stays in
						// HeadInfo without a body entry and the catch decides the result.
						bodyEntry.setValue("RegDate", detail.getString("RegDate"));						
						bodyEntry.setValue("IsNew", detail.getString("IsNew"));
						
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch( Exception e ) {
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
