/*
 * Converts a JSON response text into entry objects for the VGQ26 action. parse() clears both
 * lists, keeps "NfcSgw" elements whose Header ActionId is "VGQ26" and records each header in
 * HeadInfo. For a header coded "200" it adds one BodyInfo entry per row of Body.List.Contents,
 * holding GuideImgId, GuideImgUrl and RegDate. Its handler catches only JSONException.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ26Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ26Parser {
	private SgwEntryBase headEntry;
	private SgwVGQ26Entry bodyEntry;
	private JSONObject rootObject;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVGQ26Parser( String jsonText ) {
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
				if( head.getString("ActionId").equals("VGQ26") ) {
					headEntry = new SgwVGQ26Entry();								
					headEntry.setValue("ActionId", head.getString("ActionId"));
					headEntry.setValue("Code",  head.getString("Code") );
					headEntry.setValue("Message",  head.getString("Message") );
					headEntry.setValue("PopupYn",  head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// Body is read only when its header's Code is exactly "200".
					if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body = item.getJSONObject("Body");
						JSONObject list = body.getJSONObject("List");
				
						JSONObject listAttr = list.getJSONObject("@Attribute");
						JSONArray listCont = list.getJSONArray("Contents");
						
						// Integer.parseInt throws NumberFormatException for a non-numeric Count.
						// That is not a JSONException, so it leaves parse() instead of reaching
						// the catch below. A Count larger than the number of row objects still
						// fails inside getJSONObject with a JSONException.
						int count = Integer.parseInt(listAttr.getString("Count"));
						
						for( int loop = 0; loop < count; loop++ ) {
							bodyEntry = new SgwVGQ26Entry();
							
							bodyEntry.setValue("GuideImgId", listCont.getJSONObject(loop).getString("GuideImgId"));
							bodyEntry.setValue("GuideImgUrl", listCont.getJSONObject(loop).getString("GuideImgUrl"));
							bodyEntry.setValue("RegDate", listCont.getJSONObject(loop).getString("RegDate"));
							
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}
				}
			}
		} catch( JSONException e ) {
			// Example: with one stored header coded "500", a later JSONException gives true; with
			// "200", it gives false. Other exception types never reach this point.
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
