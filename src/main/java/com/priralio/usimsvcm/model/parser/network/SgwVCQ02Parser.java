/*
 * Turns a JSON response text into header and detail entries for the VCQ02 action. The constructor
 * only stores the text, and parse() does all the work. Each parse() call empties and refills the
 * public HeadInfo and BodyInfo lists, so callers read those lists after it returns. Each "NfcSgw"
 * element whose Header ActionId is "VCQ02" yields one header entry. When that header's Code is
 * "200", it also yields one body entry built from Body.Detail.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ02Parser {
	/**
	 * Raw list of header entries in response order; callers cast elements to SgwEntryBase, as
	 * parse() itself does.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private SgwEntryBase headEntry;
	private SgwVCQ02Entry bodyEntry;
	
	private String jsonText = "";
	private JSONObject rootObject;
	
	public SgwVCQ02Parser(String source) {
		this.jsonText = source;
	}
	
	/**
	 * Returns true when parsing completes. After a JSONException it returns false if no header was
	 * recorded or if the first header's Code is "200", and true otherwise.
	 */
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {
			rootObject = new JSONObject(jsonText);
			
			JSONArray arrRootObject = rootObject.getJSONArray("NfcSgw");
			
			// Every element must hold a Header object with an ActionId string, even elements that
			// are then skipped; otherwise a JSONException ends the whole loop.
			for(int i=0; i<arrRootObject.length(); i++) {
				JSONObject item = arrRootObject.getJSONObject(i);
				JSONObject tmpHeader = item.getJSONObject("Header");
				
				if (tmpHeader.getString("ActionId").equals("VCQ02")) {
					headEntry = new SgwVCQ02Entry();
					headEntry.setValue("ActionId", tmpHeader.getString("ActionId"));
					headEntry.setValue("Code", tmpHeader.getString("Code"));
					headEntry.setValue("Message", tmpHeader.getString("Message"));
					headEntry.setValue("PopupYn", tmpHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", tmpHeader.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// The last HeadInfo element is the header added just above. A non-"200" code
					// adds no body entry, so the two lists need not have equal length.
					if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						JSONObject tmpBody = item.getJSONObject("Body");
						JSONObject tmpDetail = tmpBody.getJSONObject("Detail");
						
						bodyEntry = new SgwVCQ02Entry();
						bodyEntry.setValue("CouponId", tmpDetail.getString("CouponId"));
						bodyEntry.setValue("CouponName", tmpDetail.getString("CouponName"));
						bodyEntry.setValue("ViewType", tmpDetail.getString("ViewType"));
						bodyEntry.setValue("StoreId", tmpDetail.getString("StoreId"));
						bodyEntry.setValue("StoreName", tmpDetail.getString("StoreName"));
						bodyEntry.setValue("NfcType", tmpDetail.getString("NfcType"));
						
						// Joins the items with "|" in order: ["a","b","c"] becomes "a|b|c", and an
						// empty array leaves the empty string.
						JSONArray tmpImageUrlList = tmpDetail.getJSONArray("ImageUrlList");
						String imageUrlList = "";
						
						for (int j=0; j<tmpImageUrlList.length(); j++) {
							if (imageUrlList.isEmpty()) {
								imageUrlList = tmpImageUrlList.get(j).toString();
							} else {
								imageUrlList = imageUrlList + "|" + tmpImageUrlList.get(j);
							}
						}
						
						bodyEntry.setValue("ImageUrlList", imageUrlList);
						bodyEntry.setValue("ImageUrl", tmpDetail.getString("ImageUrl"));
						bodyEntry.setValue("UsePlace", tmpDetail.getString("UsePlace"));
						bodyEntry.setValue("StartDate", tmpDetail.getString("StartDate"));
						bodyEntry.setValue("EndDate", tmpDetail.getString("EndDate"));
						bodyEntry.setValue("PeriodType", tmpDetail.getString("PeriodType"));
						bodyEntry.setValue("Period", tmpDetail.getString("Period"));
						bodyEntry.setValue("Owner", tmpDetail.getString("Owner"));
						bodyEntry.setValue("Rate", tmpDetail.getString("Rate"));
						
						JSONArray tmpThumnailUrlList = tmpDetail.getJSONArray("ThumbnailUrlList");
						String thumbnailUrlList = "";
						
						for (int j=0; j<tmpThumnailUrlList.length(); j++) {
							if (thumbnailUrlList.isEmpty()) {
								thumbnailUrlList = tmpThumnailUrlList.get(j).toString();
							} else {
								thumbnailUrlList = thumbnailUrlList + "|" + tmpThumnailUrlList.get(j);
							}
						}
						
						bodyEntry.setValue("ThumbnailUrlList", thumbnailUrlList);
						bodyEntry.setValue("ThumbnailUrl", tmpDetail.getString("ThumbnailUrl"));
						bodyEntry.setValue("SNSYn", tmpDetail.getString("SNSYn"));
						bodyEntry.setValue("CouponType", tmpDetail.getString("CouponType"));
						bodyEntry.setValue("IssueUrl", tmpDetail.getString("IssueUrl"));
						bodyEntry.setValue("Tel", tmpDetail.getString("Tel"));
						bodyEntry.setValue("Url", tmpDetail.getString("Url"));
						bodyEntry.setValue("PackageName", tmpDetail.getString("PackageName"));
						bodyEntry.setValue("MarketType", tmpDetail.getString("MarketType"));
						bodyEntry.setValue("MarketDetail", tmpDetail.getString("MarketDetail"));
						bodyEntry.setValue("UsePlaceAddr", tmpDetail.getString("UsePlaceAddr"));
						bodyEntry.setValue("UsePlaceLat", tmpDetail.getString("UsePlaceLat"));
						bodyEntry.setValue("UsePlaceLng", tmpDetail.getString("UsePlaceLng"));
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			// Any absent key read by getString or getJSONObject lands here and abandons the
			// remaining fields and elements. Entries already added to both lists are kept.
			e.printStackTrace();
			
			// A header with an error code still counts as a successful parse
			if ((HeadInfo.size() == 0) || (((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200"))) {
				return false;
			}
		}
		
		return true;
	}
}
