/*
 * Parses a JSON response for the "VCA04" action into public header and body lists. For each
 * "NfcSgw" element whose ActionId is "VCA04", parse() records the header. If that header's Code is
 * "200", it adds one body entry per item of Body.List.Contents, each carrying CouponId, CouponKey,
 * ImageUrl and ResultCode.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA04Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCA04Parser {
	public ArrayList HeadInfo ;
	public ArrayList BodyInfo ;

	private SgwEntryBase headEntry = null;
	private SgwVCA04Entry bodyEntry = null;
	private String jsonText = "";
	private JSONObject rootJsonObject = null;

	public SgwVCA04Parser(String jsonText) {
		this.jsonText = jsonText;

		HeadInfo          = new ArrayList();
		BodyInfo           = new ArrayList();
	}

	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			rootJsonObject = new JSONObject(jsonText);
			JSONArray jsonArray = rootJsonObject.getJSONArray("NfcSgw");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject childObject = jsonArray.getJSONObject(i);

				JSONObject jsonHeader =childObject.getJSONObject("Header");

				String headerActionID = jsonHeader.getString("ActionId");

				if(headerActionID.equals("VCA04")){
					headEntry = new SgwVCA04Entry();
					headEntry.setValue("ActionId", jsonHeader.getString("ActionId"));
					headEntry.setValue("Code", jsonHeader.getString("Code"));
					headEntry.setValue("Message", jsonHeader.getString("Message"));
					headEntry.setValue("PopupYn", jsonHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonHeader.getString("PopupTitle"));	    			 
					HeadInfo.add(headEntry);
					headEntry = null;

					// The check uses the header added for this same element.
					if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
						JSONObject jsonBody =childObject.getJSONObject("Body");
						JSONObject jsonList = jsonBody.getJSONObject("List");
						JSONArray jsonArrayContents = jsonList.getJSONArray("Contents");
						// The length of Contents bounds the loop, and no @Attribute Count is read,
						// so an empty array simply adds no body entries.
						for (int j = 0; j < jsonArrayContents.length(); j++) {
							bodyEntry = new SgwVCA04Entry();
							bodyEntry.setValue("CouponId"      ,jsonArrayContents.getJSONObject(j).getString("CouponId"));		
							bodyEntry.setValue("CouponKey"    ,jsonArrayContents.getJSONObject(j).getString("CouponKey"));
							bodyEntry.setValue("ImageUrl" ,jsonArrayContents.getJSONObject(j).getString("ImageUrl"));
							// Each item carries its own ResultCode, stored as given and separate
							// from the header's Code.
							bodyEntry.setValue("ResultCode" ,jsonArrayContents.getJSONObject(j).getString("ResultCode"));
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}					
				}				
			}
		} catch (JSONException e) {
			// A JSONException keeps the entries added so far and returns true only when a header
			// exists and the first header's Code is not "200".
			e.printStackTrace();
			// 헤더에 오류 코드를 받은 경우에는 성공으로 처리한다.
			return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
		}
		return true;
	}
}
