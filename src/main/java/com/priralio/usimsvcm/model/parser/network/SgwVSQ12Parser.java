/*
 * Parses the NfcSgw array of a JSON reply and stores a header entry for each element with ActionId
 * VSQ12. When that header's Code is 200, one body entry is built from Body.Detail. parse resets
 * HeadInfo and BodyInfo before reading. Its return value reports failure only for JSON errors seen
 * with no header stored, or with a first header of Code 200.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ12Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVSQ12Parser {
	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVSQ12Entry bodyEntry;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVSQ12Parser(String jsonText) {
		this.jsonText = jsonText;
	}
	/**
	 * Yields at most one body entry per successful VSQ12 element, since no list is read.
	 */
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {
			rootObject = new JSONObject(jsonText);
			JSONArray nfcsgw = rootObject.getJSONArray("NfcSgw");
			
	  		for (int i = 0; i < nfcsgw.length(); i++) {
				JSONObject object = nfcsgw.getJSONObject(i);
				JSONObject headObj = object.getJSONObject("Header");
				
				String actionId = headObj.getString("ActionId");
  			
				if (actionId.equals("VSQ12")) {
					headEntry = new SgwVSQ12Entry();					
					headEntry.setValue("ActionId", headObj.getString("ActionId"));
					headEntry.setValue("Code", headObj.getString("Code"));
					headEntry.setValue("Message", headObj.getString("Message"));
				      
					headEntry.setValue("PopupYn", headObj.getString("PopupYn"));						
					headEntry.setValue("PopupTitle", headObj.getString("PopupTitle"));					
					
					HeadInfo.add(headEntry);					
					headEntry = null;					
					
					// This depends on this element's own header.
					if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {		
						JSONObject detailObj = object.getJSONObject("Body").getJSONObject("Detail");
				
						bodyEntry = new SgwVSQ12Entry();
						
						// Detail
						bodyEntry.setValue("Type", detailObj.getString("Type"));
						bodyEntry.setValue("Manual", detailObj.getString("Manual"));
						bodyEntry.setValue("Caution", detailObj.getString("Caution"));
						bodyEntry.setValue("ImageUrl", detailObj.getString("ImageUrl"));
						
						// UsePlace is optional
						try {
							bodyEntry.setValue("UsePlace", detailObj.getString("UsePlace"));
						} catch(Exception e) {
							bodyEntry.setValue("UsePlace", "");	
						}
				
						BodyInfo.add(bodyEntry);
						bodyEntry = null;	
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// a parse error only counts as success when the header reports a non-success code
			if (HeadInfo.size() == 0 || ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200"))	{
				return false;
			}			
		}
		
		return true;
		
	}	
}
