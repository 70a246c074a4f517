/*
 * Parses a JSON reply listing places into header and body entries. For each VDQ06 record in the
 * top-level "NfcSgw" array, one header entry is stored. When its Code is "200", the Body's List
 * gives the "@Attribute" values ContYn, ContKey and Count plus a "Contents" array, and Count items
 * become body entries that each repeat ContYn and ContKey. parse() clears both lists first, so it
 * can be run again on the same object.
 */
package com.priralio.usimsvcm.model.parser.network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVDQ06Parser {

	
	private JSONObject rootObject;
	private com.priralio.usimsvcm.model.entry.SgwEntryBase headEntry;
	private com.priralio.usimsvcm.model.entry.SgwVDQ06Entry bodyEntry;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String json = "";
	
	public SgwVDQ06Parser(String strJson) {
		json = strJson;
		
	}
	
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();
		
		
		try {
			rootObject = new JSONObject(json);
			JSONArray nfcSgw = rootObject.getJSONArray("NfcSgw");

			for (int i=0; i<nfcSgw.length(); ++i) {
				JSONObject rec = nfcSgw.getJSONObject(i);
				JSONObject hdr = rec.getJSONObject("Header");
				
				/******************** Header *************************/
				if(hdr.getString("ActionId").equals("VDQ06")) {
				
					headEntry = new com.priralio.usimsvcm.model.entry.SgwVDQ06Entry();
					
					//Header
					headEntry.setValue("ActionId",hdr.getString("ActionId"));
					headEntry.setValue("Code",hdr.getString("Code"));
					headEntry.setValue("Message",hdr.getString("Message"));
					headEntry.setValue("PopupYn",hdr.getString("PopupYn"));
					headEntry.setValue("PopupTitle",hdr.getString("PopupTitle"));
				
					HeadInfo.add(headEntry);
					headEntry = null;
				} else {
					// Without this skip, the Code check below would read the last header stored
					// for an earlier record.
					continue;
				}
			
				// Checks the current header.
				if(((com.priralio.usimsvcm.model.entry.SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
			
					JSONObject bdy = rec.getJSONObject("Body");
					JSONObject list = bdy.getJSONObject("List");
					JSONObject attribute = list.getJSONObject("@Attribute");
					JSONArray contents = list.getJSONArray("Contents");

				
					/******************** Body *************************/
					String strContYn = "";
					String strContKey = "";
					int nCount = 0;
					
					strContYn = attribute.getString("ContYn");
					strContKey = attribute.getString("ContKey");
					// Count, not the array length, bounds the loop: a Count of "2" over three
					// items reads two, and a Count of "4" over three throws JSONException at index
					// 3. A non-numeric Count throws NumberFormatException, which falls outside the
					// catch.
					nCount = Integer.parseInt(attribute.getString("Count"));

					for(int j=0;j<nCount;j++) {
						bodyEntry = new com.priralio.usimsvcm.model.entry.SgwVDQ06Entry();

						//Body
						bodyEntry.setValue("ContYn", strContYn);
						bodyEntry.setValue("ContKey", strContKey);
						bodyEntry.setValue("UsePlaceId", contents.getJSONObject(j).getString("UsePlaceId"));
						bodyEntry.setValue("UsePlaceName", contents.getJSONObject(j).getString("UsePlaceName"));
						bodyEntry.setValue("StarPoint", contents.getJSONObject(j).getString("StarPoint"));
						bodyEntry.setValue("MembershipYn", contents.getJSONObject(j).getString("MembershipYn"));
						bodyEntry.setValue("CouponYn",contents.getJSONObject(j).getString("CouponYn"));
						bodyEntry.setValue("EventYn",contents.getJSONObject(j).getString("EventYn"));
						bodyEntry.setValue("ThumbnailUrl",contents.getJSONObject(j).getString("ThumbnailUrl"));
						bodyEntry.setValue("FavoriteYn",contents.getJSONObject(j).getString("FavoriteYn"));
						bodyEntry.setValue("DisplayType",contents.getJSONObject(j).getString("DisplayType"));
						bodyEntry.setValue("PaynowYn",contents.getJSONObject(j).getString("PaynowYn"));			
							
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}

			// Reached only when every record parsed. Body entries carry no record index, so
			// callers can match them to headers only by order.
			return true;	
		} catch (JSONException e) {
			e.printStackTrace();
			// After a JSONException the result hangs on the first stored header: a non-"200" Code
			// gives true, while a "200" Code or no header at all gives false.
			if(HeadInfo.size() != 0) {
				if(!((com.priralio.usimsvcm.model.entry.SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}
}
