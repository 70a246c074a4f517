/*
 * Parses a JSON response for VCQ11 into header entries and coupon list entries. No ActionId filter
 * is applied, so every "NfcSgw" element contributes a header. Each element whose Code is "200"
 * then contributes Count body entries from Body.List.Contents. parse() empties and refills the
 * public HeadInfo and BodyInfo lists. After a JSONException, the entries read so far stay in both
 * lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ11Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ11Parser {
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private SgwEntryBase headEntry;
	private SgwVCQ11Entry bodyEntry;
	
	private String jsonText = "";
	private JSONObject rootObject;
	
	public SgwVCQ11Parser(String source) {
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
				
				headEntry = new SgwVCQ11Entry();
				headEntry.setValue("ActionId", tmpHeader.getString("ActionId"));
				headEntry.setValue("Code", tmpHeader.getString("Code"));
				headEntry.setValue("Message", tmpHeader.getString("Message"));
				headEntry.setValue("PopupYn", tmpHeader.getString("PopupYn"));
				headEntry.setValue("PopupTitle", tmpHeader.getString("PopupTitle"));
				HeadInfo.add(headEntry);
				headEntry = null;
				
				// Indexing by i works because every element adds exactly one header, so
				// HeadInfo.get(i) is the header just added. Skipping any element's header would
				// break this alignment.
				if (((SgwEntryBase)HeadInfo.get(i)).getValue("Code").equals("200")) {
					JSONObject tmpBody = item.getJSONObject("Body");
					JSONObject tmpList = tmpBody.getJSONObject("List");
					
					JSONObject attribute = tmpList.getJSONObject("@Attribute");
					JSONArray contents = tmpList.getJSONArray("Contents");
					
					// Read once per element from @Attribute and copied onto each of its body
					// entries, so all entries from one element share the same ContYn and ContKey
					// pair.
					String ContYn = attribute.getString("ContYn");
					String ContKey = attribute.getString("ContKey");
					
					// Count drives the loop, not the length of Contents. Count "2" reads items 0
					// and 1. A larger Count throws JSONException partway through. A non-numeric
					// Count throws NumberFormatException, which escapes the handler below.
					int count = Integer.parseInt(attribute.getString("Count"));
					
					for (int j=0; j<count; j++) {
						bodyEntry = new SgwVCQ11Entry();
						bodyEntry.setValue("ContYn", ContYn);
						bodyEntry.setValue("ContKey", ContKey);
						bodyEntry.setValue("CouponId", contents.getJSONObject(j).getString("CouponId"));
						bodyEntry.setValue("CouponName", contents.getJSONObject(j).getString("CouponName"));
						bodyEntry.setValue("ViewType", contents.getJSONObject(j).getString("ViewType"));
						bodyEntry.setValue("StoreId", contents.getJSONObject(j).getString("StoreId"));
						bodyEntry.setValue("StoreName", contents.getJSONObject(j).getString("StoreName"));
						bodyEntry.setValue("Rate", contents.getJSONObject(j).getString("Rate"));
						bodyEntry.setValue("NfcType", contents.getJSONObject(j).getString("NfcType"));
						bodyEntry.setValue("DisplayType", contents.getJSONObject(j).getString("DisplayType"));
						bodyEntry.setValue("ThumbnailUrl", contents.getJSONObject(j).getString("ThumbnailUrl"));
						bodyEntry.setValue("Owner", contents.getJSONObject(j).getString("Owner"));
						bodyEntry.setValue("StartDate", contents.getJSONObject(j).getString("StartDate"));
						bodyEntry.setValue("EndDate", contents.getJSONObject(j).getString("EndDate"));
						bodyEntry.setValue("PeriodType", contents.getJSONObject(j).getString("PeriodType"));
						bodyEntry.setValue("Period", contents.getJSONObject(j).getString("Period"));
						bodyEntry.setValue("UseYn", contents.getJSONObject(j).getString("UseYn"));
						bodyEntry.setValue("NewType", contents.getJSONObject(j).getString("NewType"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			// Whether this returns false depends only on the first header's Code. That header is
			// the first element's, whatever its ActionId.
			e.printStackTrace();
			
			// A header with an error code still counts as a successful parse
			if ((HeadInfo.size() == 0) || (((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200"))) {
				return false; 
			}
		}
		
		return true;
	}
}
