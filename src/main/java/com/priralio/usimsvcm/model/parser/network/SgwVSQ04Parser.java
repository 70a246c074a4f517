/*
 * Parses a JSON reply whose root array NfcSgw holds elements with a Header and, on success, a
 * Body, keeping only elements whose ActionId is VSQ04. Each matching header becomes an entry in
 * HeadInfo. When the first stored header's Code is 200, Body.Detail and Body.List are read into
 * BodyInfo. Callers build the parser with the text, call parse, then read the two lists, which
 * parse empties at the start of every call. A JSON error is tolerated only when the first header
 * carries a code other than 200.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVSQ04Parser {
	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVSQ04Entry bodyEntry;
	
	/**
	 * Header entries, one per VSQ04 element, in array order; the raw list holds SgwEntryBase
	 * values that callers cast back.
	 */
	public ArrayList HeadInfo = new ArrayList();
	/**
	 * Body entries for successful elements; parse decides how Detail and List rows are spread
	 * across them.
	 */
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	/**
	 * Only stores the text; nothing is parsed until parse is called.
	 */
	public SgwVSQ04Parser(String jsonText) {
		this.jsonText = jsonText;
	}
		
	/**
	 * Returns false when a JSONException occurs while no header is stored, or while the first
	 * header's Code is 200; otherwise true. Entries added before an error stay in the lists.
	 */
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {
			rootObject = new JSONObject(jsonText);
			// A missing NfcSgw throws here, before any header is stored, so parse returns false.
			JSONArray nfcsgw = rootObject.getJSONArray("NfcSgw");
			
	  		for (int i = 0; i < nfcsgw.length(); i++) {
				JSONObject object = nfcsgw.getJSONObject(i);
				JSONObject headObj = object.getJSONObject("Header");
				
				String actionId = headObj.getString("ActionId");
  			
				// Elements with other ActionIds are skipped and leave no header entry.
				if (actionId.equals("VSQ04")) {
					headEntry = new SgwVSQ04Entry();					
					headEntry.setValue("ActionId", headObj.getString("ActionId"));
					headEntry.setValue("Code", headObj.getString("Code"));
					headEntry.setValue("Message", headObj.getString("Message"));
				      
					headEntry.setValue("PopupYn", headObj.getString("PopupYn"));						
					headEntry.setValue("PopupTitle", headObj.getString("PopupTitle"));					
					
					HeadInfo.add(headEntry);					
					headEntry = null;					
					
					// The check reads the first header in HeadInfo, so when there are several
					// VSQ04 elements, each body is read only if the first one reported 200.
					if (((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) {		
						JSONObject detailObj = object.getJSONObject("Body").getJSONObject("Detail");
						JSONObject listObj = object.getJSONObject("Body").getJSONObject("List");
							
						JSONObject attrObj = listObj.getJSONObject("@Attribute");
						JSONArray contentsArray = listObj.getJSONArray("Contents");
						
						int count = 0;
						// Count from @Attribute, not the length of Contents, decides how many rows
						// are read. A non-numeric value is reported as a JSON error.
						try {
							count = Integer.parseInt(attrObj.getString("Count"));
						} catch (NumberFormatException e) {
							throw new JSONException("Count is not numeric");
						}
						
						bodyEntry = new SgwVSQ04Entry();
						
						// Detail
						bodyEntry.setValue("StampId", detailObj.getString("StampId"));
						bodyEntry.setValue("StampName", detailObj.getString("StampName"));
						bodyEntry.setValue("StampNo", detailObj.getString("StampNo"));
						bodyEntry.setValue("ViewType", detailObj.getString("ViewType"));
						bodyEntry.setValue("StoreId", detailObj.getString("StoreId"));
						bodyEntry.setValue("StoreName", detailObj.getString("StoreName"));
						bodyEntry.setValue("ConfirmType", detailObj.getString("ConfirmType"));
						bodyEntry.setValue("TotalCount", detailObj.getString("TotalCount"));
						bodyEntry.setValue("UseCount", detailObj.getString("UseCount"));
						bodyEntry.setValue("UnitCount", detailObj.getString("UnitCount"));
						bodyEntry.setValue("CompleteType", detailObj.getString("CompleteType"));
						bodyEntry.setValue("CouponId", detailObj.getString("CouponId"));
						bodyEntry.setValue("RewardGoods", detailObj.getString("RewardGoods"));
						bodyEntry.setValue("StartDate", detailObj.getString("StartDate"));
						bodyEntry.setValue("EndDate", detailObj.getString("EndDate"));
						bodyEntry.setValue("StampType", detailObj.getString("StampType"));
						bodyEntry.setValue("ImageUrl", detailObj.getString("ImageUrl"));
						bodyEntry.setValue("ThumbnailUrl", detailObj.getString("ThumbnailUrl"));
						bodyEntry.setValue("SimpleDesc", detailObj.getString("SimpleDesc"));
						bodyEntry.setValue("Tel", detailObj.getString("Tel"));
						bodyEntry.setValue("Url", detailObj.getString("Url"));
						bodyEntry.setValue("PackageName", detailObj.getString("PackageName"));
						bodyEntry.setValue("MarketType", detailObj.getString("MarketType"));
						bodyEntry.setValue("MarketDetail", detailObj.getString("MarketDetail"));					

						bodyEntry.setValue("Count", Integer.toString(count));
						
						// Count 0 yields one body entry that carries only the Detail fields. A
						// negative Count takes the else branch with zero loop iterations, so no
						// body entry is added.
						if (count == 0) {
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						} else {
							// With Count 3, BodyInfo gets three entries: the first holds Detail
							// plus row 0, and the next two hold only rows 1 and 2. A Count above
							// the Contents length makes getJSONObject throw, which ends parse in
							// the catch block.
							for (int j = 0; j < count; j++) {
								
								// the first list item shares the entry holding the detail fields
								if (j != 0) {
									bodyEntry = new SgwVSQ04Entry();
								}
								
								// List
								bodyEntry.setValue("RelationCouponId", contentsArray.getJSONObject(j).getString("RelationCouponId"));
								bodyEntry.setValue("RelationCouponKey", contentsArray.getJSONObject(j).getString("RelationCouponKey"));
								bodyEntry.setValue("Owner", contentsArray.getJSONObject(j).getString("Owner"));
								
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
