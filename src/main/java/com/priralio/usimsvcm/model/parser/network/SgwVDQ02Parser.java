/*
 * Reads a JSON reply into header and detail entries: each record in the top-level "NfcSgw" array
 * has a Header and, when that header's Code is "200", a Body holding one "Detail" object. parse()
 * clears HeadInfo and BodyInfo, so repeated calls do not pile up entries. It then adds one header
 * per VDQ02 record and one body entry per successful record. Array values in the detail, the
 * thumbnail URLs and the brand list, are flattened into "|"-joined strings, so each body entry
 * holds only text.
 */
package com.priralio.usimsvcm.model.parser.network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVDQ02Parser {

	
	private JSONObject rootObject;
	private com.priralio.usimsvcm.model.entry.SgwEntryBase headEntry;
	private com.priralio.usimsvcm.model.entry.SgwVDQ02Entry bodyEntry;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String json = "";
	
	public SgwVDQ02Parser(String strJson) {
		json = strJson;
		
	}
	
	/**
	 * The result follows the same rule as the other parsers here: true after a full pass, and
	 * after a JSONException true only if the first stored header's Code is not "200".
	 */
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
				if(hdr.getString("ActionId").equals("VDQ02")) {
				
					headEntry = new com.priralio.usimsvcm.model.entry.SgwVDQ02Entry();
					
					//Header
					headEntry.setValue("ActionId",hdr.getString("ActionId"));
					headEntry.setValue("Code",hdr.getString("Code"));
					headEntry.setValue("Message",hdr.getString("Message"));
					headEntry.setValue("PopupYn",hdr.getString("PopupYn"));
					headEntry.setValue("PopupTitle",hdr.getString("PopupTitle"));
				
					HeadInfo.add(headEntry);
					headEntry = null;
				} else {
					// Skipping here keeps the Code check below from reading the header of an
					// earlier record.
					continue;
				}
			
				// Checks the current header, so each body
				// depends on its own Code.
				if(((com.priralio.usimsvcm.model.entry.SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
			
					JSONObject bdy = rec.getJSONObject("Body");
					JSONObject detail = bdy.getJSONObject("Detail");

				
					/******************** Body *************************/
					bodyEntry = new com.priralio.usimsvcm.model.entry.SgwVDQ02Entry();
				
					//Body		
					bodyEntry.setValue("UsePlaceId", detail.getString("UsePlaceId"));
					bodyEntry.setValue("UsePlaceName", detail.getString("UsePlaceName"));
					bodyEntry.setValue("UsePlaceAddr", detail.getString("UsePlaceAddr"));
					bodyEntry.setValue("StarPoint", detail.getString("StarPoint"));
					bodyEntry.setValue("UseStarPointYn", detail.getString("UseStarPointYn"));
					bodyEntry.setValue("Tel", detail.getString("Tel"));
					bodyEntry.setValue("PaynowYn", detail.getString("PaynowYn"));
					bodyEntry.setValue("WebUrl", detail.getString("WebUrl"));
					bodyEntry.setValue("AppPackage", detail.getString("AppPackage"));
					
					
					
					// getJSONArray throws if ThumbnailUrl is a plain string, so the reply must
					// hold an array. An empty array leaves the joined value empty.
					JSONArray thumbnailUrl = detail.getJSONArray("ThumbnailUrl");
					String thumbnailUrls = "";
					
					// Thumbnail URLs joined with "|"
					for(int j=0;j<thumbnailUrl.length();j++){
						if(thumbnailUrls.isEmpty() == true) {
							// get(j).toString() accepts any element type, so ["a","b"] gives
							// "a|b". An empty first element leaves the string empty, so ["","b"]
							// gives just "b".
							thumbnailUrls = thumbnailUrl.get(j).toString();
						} else {
							thumbnailUrls = thumbnailUrls + "|" + thumbnailUrl.get(j).toString();
						}
						
					}
					bodyEntry.setValue("ThumbnailUrl", thumbnailUrls);
					bodyEntry.setValue("FavoriteYn", detail.getString("FavoriteYn"));
					bodyEntry.setValue("NotiYn", detail.getString("NotiYn"));
					bodyEntry.setValue("UsePlaceLat", detail.getString("UsePlaceLat"));
					bodyEntry.setValue("UsePlaceLng", detail.getString("UsePlaceLng"));
					
					JSONArray brandInfo = detail.getJSONArray("BrandInfo");
					String brandid = "";
					String brand= "";
					String brandimg = "";
					
					// Brand ids, names and image URLs, each joined with "|"
					for(int j=0;j<brandInfo.length();j++){
						if(brandid.isEmpty() == true) {
							brandid = brandInfo.getJSONObject(j).getString("BrandId");
						} else {
							brandid = brandid + "|" + brandInfo.getJSONObject(j).getString("BrandId");
						}
						
						if(brand.isEmpty() == true) {
							brand = brandInfo.getJSONObject(j).getString("BrandName");
						} else {
							brand = brand + "|" + brandInfo.getJSONObject(j).getString("BrandName");
						}
						
						if(brandimg.isEmpty() == true) {
							brandimg = brandInfo.getJSONObject(j).getString("BrandImgUrl");
						} else {
							brandimg = brandimg + "|" + brandInfo.getJSONObject(j).getString("BrandImgUrl");
						}
					}
					
					
					bodyEntry.setValue("BrandId", brandid);
					bodyEntry.setValue("BrandName", brand);
					bodyEntry.setValue("BrandImgUrl", brandimg);
					bodyEntry.setValue("PlaceType", detail.getString("PlaceType"));
					
					BodyInfo.add(bodyEntry);
					bodyEntry = null;
					
					
				}
			}

			return true;	
		} catch (JSONException e) {
			e.printStackTrace();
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
