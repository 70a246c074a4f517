/*
 * Parses a JSON response for VCQ12 into header entries and store detail entries. parse() empties
 * and refills HeadInfo and BodyInfo, using only "NfcSgw" elements whose ActionId is "VCQ12". For a
 * "200" Code, it reads store fields from Body.Detail and image URLs from Body.List.Contents. The
 * store fields are repeated on each body entry, so each entry carries at most one StoreImageUrl.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ12Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ12Parser {
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private SgwEntryBase headEntry;
	private SgwVCQ12Entry bodyEntry;
	
	private String jsonText = "";
	private JSONObject rootObject;
	
	public SgwVCQ12Parser(String source) {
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
				
				if(tmpHeader.getString("ActionId").equals("VCQ12"))
				{
					headEntry = new SgwVCQ12Entry();
					headEntry.setValue("ActionId", tmpHeader.getString("ActionId"));
					headEntry.setValue("Code", tmpHeader.getString("Code"));
					headEntry.setValue("Message", tmpHeader.getString("Message"));
					headEntry.setValue("PopupYn", tmpHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", tmpHeader.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;
					
					if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						// Detail and List, with List's @Attribute and Contents, must all exist
						// even when Count is "0". If any is absent, JSONException is thrown before
						// a body entry is made.
						JSONObject tmpBody = item.getJSONObject("Body");
						JSONObject tmpDetail = tmpBody.getJSONObject("Detail");
						JSONObject tmpList = item.getJSONObject("Body").getJSONObject("List");
						JSONObject attribute = tmpList.getJSONObject("@Attribute");
						JSONArray contents = tmpList.getJSONArray("Contents");
						
						int count = Integer.parseInt(attribute.getString("Count"));
						
						// Count "0" still produces exactly one entry with the Detail fields, and
						// StoreImageUrl is never set on it.
						if (count == 0) {
							bodyEntry = new SgwVCQ12Entry();
							bodyEntry.setValue("StoreId", tmpDetail.getString("StoreId"));
							bodyEntry.setValue("StoreName", tmpDetail.getString("StoreName"));
							bodyEntry.setValue("ImageUrl", tmpDetail.getString("ImageUrl"));
							bodyEntry.setValue("Description", tmpDetail.getString("Description"));
							bodyEntry.setValue("Tel", tmpDetail.getString("Tel"));
							bodyEntry.setValue("Phone", tmpDetail.getString("Phone"));
							bodyEntry.setValue("Address", tmpDetail.getString("Address"));
							bodyEntry.setValue("Url", tmpDetail.getString("Url"));
							bodyEntry.setValue("MarketType", tmpDetail.getString("MarketType"));
							bodyEntry.setValue("MarketDetail", tmpDetail.getString("MarketDetail"));
							bodyEntry.setValue("PackageName", tmpDetail.getString("PackageName"));
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						} else {
							// Count "2" gives two entries with identical Detail fields. The first
							// holds the StoreImageUrl of Contents[0], and the second holds that of
							// Contents[1]. A Count beyond the array length throws on the missing
							// item, keeping the entries already added.
							for (int j=0; j<count; j++) {
								bodyEntry = new SgwVCQ12Entry();
								bodyEntry.setValue("StoreId", tmpDetail.getString("StoreId"));
								bodyEntry.setValue("StoreName", tmpDetail.getString("StoreName"));
								bodyEntry.setValue("ImageUrl", tmpDetail.getString("ImageUrl"));
								bodyEntry.setValue("Description", tmpDetail.getString("Description"));
								bodyEntry.setValue("Tel", tmpDetail.getString("Tel"));
								bodyEntry.setValue("Phone", tmpDetail.getString("Phone"));
								bodyEntry.setValue("Address", tmpDetail.getString("Address"));
								bodyEntry.setValue("Url", tmpDetail.getString("Url"));
								bodyEntry.setValue("MarketType", tmpDetail.getString("MarketType"));
								bodyEntry.setValue("MarketDetail", tmpDetail.getString("MarketDetail"));
								bodyEntry.setValue("PackageName", tmpDetail.getString("PackageName"));
								bodyEntry.setValue("StoreImageUrl", contents.getJSONObject(j).getString("StoreImageUrl"));
								BodyInfo.add(bodyEntry);
								bodyEntry = null;
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// Entries added before the failure remain in both lists, whichever value is returned.
			e.printStackTrace();
			
			// A header with an error code still counts as a successful parse
			if ((HeadInfo.size() == 0) || (((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200"))) {
				return false; 
			}
		}
		
		return true;
	}
}
