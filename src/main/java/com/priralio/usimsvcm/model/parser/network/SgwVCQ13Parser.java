/*
 * Parses a JSON response for VCQ13 into header entries plus one body entry per matching element
 * whose Code is "200". The body entry holds Type, Manual, Caution, ImageUrl and UsePlace from
 * Body.Detail. parse() empties and refills HeadInfo and BodyInfo, using only "NfcSgw" elements
 * whose ActionId is "VCQ13".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ13Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ13Parser {
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private SgwEntryBase headEntry;
	private SgwVCQ13Entry bodyEntry;
	
	private String jsonText = "";
	private JSONObject rootObject;
	
	public SgwVCQ13Parser(String source) {
		this.jsonText = source;
	}
	
	public boolean parse() { 
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {
			rootObject = new JSONObject(jsonText);
			
			JSONArray arrRootObject = rootObject.getJSONArray("NfcSgw");
			
			for (int i=0; i<arrRootObject.length(); i++) {
				JSONObject item = arrRootObject.getJSONObject(i);
				JSONObject tmpHeader = item.getJSONObject("Header");
				
				if (tmpHeader.getString("ActionId").equals("VCQ13")) {
					headEntry = new SgwVCQ13Entry();
					headEntry.setValue("ActionId", tmpHeader.getString("ActionId"));
					headEntry.setValue("Code", tmpHeader.getString("Code"));
					headEntry.setValue("Message", tmpHeader.getString("Message"));
					headEntry.setValue("PopupYn", tmpHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", tmpHeader.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;
					
					if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						JSONObject tmpBody = item.getJSONObject("Body");
						JSONObject tmpDetail = tmpBody.getJSONObject("Detail");
						
						bodyEntry = new SgwVCQ13Entry();
						bodyEntry.setValue("Type", tmpDetail.getString("Type"));
						bodyEntry.setValue("Manual", tmpDetail.getString("Manual"));
						bodyEntry.setValue("Caution", tmpDetail.getString("Caution"));
						bodyEntry.setValue("ImageUrl", tmpDetail.getString("ImageUrl"));
						
						// Only UsePlace is optional. Any exception while reading it, such as an
						// absent key, stores "" instead of ending the parse. The four fields above
						// must be present.
						try {
							bodyEntry.setValue("UsePlace", tmpDetail.getString("UsePlace"));
						} catch (Exception e) {
							bodyEntry.setValue("UsePlace", "");
						}
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			// A missing Type, Manual, Caution or ImageUrl ends here with no body entry for that
			// element. Headers already added are kept.
			e.printStackTrace();
			
			// A header with an error code still counts as a successful parse
			if ((HeadInfo.size() == 0) || (((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")))
				return false;
		}
		
		return true;
	}
}
