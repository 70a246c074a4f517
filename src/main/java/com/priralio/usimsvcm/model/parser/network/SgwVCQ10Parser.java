/*
 * Parses a JSON response for the VCQ10 action into header entries and store entries. parse()
 * empties and refills the public HeadInfo and BodyInfo lists. It uses only "NfcSgw" elements whose
 * Header ActionId is "VCQ10". For a "200" Code, each item of Body.List.Contents becomes one body
 * entry holding store, place and coordinate strings.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ10Parser {
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private SgwEntryBase headEntry;
	private SgwVCQ10Entry bodyEntry;
	
	private String jsonText = "";
	private JSONObject rootObject;
	
	public SgwVCQ10Parser(String source) {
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
				
				if (tmpHeader.getString("ActionId").equals("VCQ10")) {
					headEntry = new SgwVCQ10Entry();
					headEntry.setValue("ActionId", tmpHeader.getString("ActionId"));
					headEntry.setValue("Code", tmpHeader.getString("Code"));
					headEntry.setValue("Message", tmpHeader.getString("Message"));
					headEntry.setValue("PopupYn", tmpHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", tmpHeader.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// Checks the header added just above. A non-"200" code records the header but
					// requires no Body at all.
					if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						JSONObject tmpBody = item.getJSONObject("Body");
						JSONObject tmpList = tmpBody.getJSONObject("List");
						
						JSONObject attribute = tmpList.getJSONObject("@Attribute");
						JSONArray contents = tmpList.getJSONArray("Contents");
						
						// The loop runs Count times rather than over the length of Contents. With
						// Count "3" and two Contents items, two entries are added and then
						// getJSONObject(2) throws JSONException, leaving those two in BodyInfo.
						// Count "0" adds nothing. A non-numeric Count throws
						// NumberFormatException, which the JSONException handler below does not
						// catch.
						int count = Integer.parseInt(attribute.getString("Count"));
						
						for (int j=0; j<count; j++) {
							bodyEntry = new SgwVCQ10Entry();
							bodyEntry.setValue("StoreType", contents.getJSONObject(j).getString("StoreType"));
							bodyEntry.setValue("StoreName", contents.getJSONObject(j).getString("StoreName"));
							bodyEntry.setValue("Tel", contents.getJSONObject(j).getString("Tel"));
							bodyEntry.setValue("LocationType", contents.getJSONObject(j).getString("LocationType"));
							bodyEntry.setValue("UsePlace", contents.getJSONObject(j).getString("UsePlace"));
							bodyEntry.setValue("Address", contents.getJSONObject(j).getString("Address"));
							bodyEntry.setValue("LAT", contents.getJSONObject(j).getString("LAT"));
							bodyEntry.setValue("LNG", contents.getJSONObject(j).getString("LNG"));
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}
				}
			}
		} catch (JSONException e) {
			// The return value depends only on the first header in HeadInfo, not on the element
			// that failed.
			e.printStackTrace();
			
			// A header with an error code still counts as a successful parse
			if ((HeadInfo.size() == 0) || (((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200"))) {
				return false; 
			}
		}
		
		return true;
	}
}
