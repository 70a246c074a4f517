/*
 * Reads a JSON reply's NfcSgw array and turns each element whose Header ActionId is VSQ11 into a
 * header entry in HeadInfo. When that element's own header has Code 200, it also becomes store
 * body entries in BodyInfo. The Body.Detail fields are copied into every body entry, and each
 * Contents row adds its own image URL. parse clears both lists first, so they hold only the
 * results of the last call.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ11Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVSQ11Parser {
	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVSQ11Entry bodyEntry;
	
	/**
	 * Header entries in array order, one per VSQ11 element.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	/**
	 * Only stores the text; parse does the work.
	 */
	public SgwVSQ11Parser(String jsonText) {
		this.jsonText = jsonText;
	}
		
	/**
	 * Returns true unless a JSONException occurs while no header is stored, or while the first
	 * stored header has Code 200.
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
  			
				if (actionId.equals("VSQ11")) {
					headEntry = new SgwVSQ11Entry();					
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
						JSONObject listObj = object.getJSONObject("Body").getJSONObject("List");
							
						JSONObject attrObj = listObj.getJSONObject("@Attribute");
						JSONArray contentsArray = listObj.getJSONArray("Contents");
						
						int count = 0;
						// A non-numeric Count throws NumberFormatException, which is not a
						// JSONException, so it leaves parse instead of reaching the catch below.
						count = Integer.parseInt(attrObj.getString("Count"));
						
						// Count 0 still yields one body entry with the Detail fields and no
						// StoreImageUrl key.
						if (count == 0) {
							bodyEntry = new SgwVSQ11Entry();
							
							// Detail
							bodyEntry.setValue("StoreId", detailObj.getString("StoreId"));
							bodyEntry.setValue("StoreName", detailObj.getString("StoreName"));
							bodyEntry.setValue("ImageUrl", detailObj.getString("ImageUrl"));
							bodyEntry.setValue("Description", detailObj.getString("Description"));
							bodyEntry.setValue("Tel", detailObj.getString("Tel"));					
							bodyEntry.setValue("Phone", detailObj.getString("Phone"));
							bodyEntry.setValue("Address", detailObj.getString("Address"));
							bodyEntry.setValue("Url", detailObj.getString("Url"));
							bodyEntry.setValue("PackageName", detailObj.getString("PackageName"));
							bodyEntry.setValue("MarketType", detailObj.getString("MarketType"));
							bodyEntry.setValue("MarketDetail", detailObj.getString("MarketDetail"));					
								
							BodyInfo.add(bodyEntry);
							bodyEntry = null;	
						} else {
							// Count 2 gives two entries with identical Detail fields that differ
							// only in StoreImageUrl, taken from Contents rows 0 and 1. Rows past
							// Count are ignored, and a Count larger than Contents makes
							// getJSONObject throw a JSONException.
							for (int j = 0; j < count; j++) {
								bodyEntry = new SgwVSQ11Entry();
								
								// Detail
								bodyEntry.setValue("StoreId", detailObj.getString("StoreId"));
								bodyEntry.setValue("StoreName", detailObj.getString("StoreName"));
								bodyEntry.setValue("ImageUrl", detailObj.getString("ImageUrl"));
								bodyEntry.setValue("Description", detailObj.getString("Description"));
								bodyEntry.setValue("Tel", detailObj.getString("Tel"));					
								bodyEntry.setValue("Phone", detailObj.getString("Phone"));
								bodyEntry.setValue("Address", detailObj.getString("Address"));
								bodyEntry.setValue("Url", detailObj.getString("Url"));
								bodyEntry.setValue("PackageName", detailObj.getString("PackageName"));
								bodyEntry.setValue("MarketType", detailObj.getString("MarketType"));
								bodyEntry.setValue("MarketDetail", detailObj.getString("MarketDetail"));
								
								// List
								bodyEntry.setValue("StoreImageUrl", contentsArray.getJSONObject(j).getString("StoreImageUrl"));
								
								BodyInfo.add(bodyEntry);
								bodyEntry = null;								
							}
						}					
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
