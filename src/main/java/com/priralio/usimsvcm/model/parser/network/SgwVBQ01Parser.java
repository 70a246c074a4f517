/*
 * Reads a JSON response for the "VBQ01" action into two public lists. HeadInfo gets one entry per
 * "NfcSgw" element whose ActionId is "VBQ01". BodyInfo gets one brand entry per Contents item of
 * each such element whose Code is "200". The lists hold nothing until parse() has run.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVBQ01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVBQ01Parser {
	public ArrayList HeadInfo ;
	public ArrayList BodyInfo ;

	private SgwEntryBase headEntry = null;
	private SgwVBQ01Entry bodyEntry = null;
	private String jsonText = "";
	private JSONObject rootJsonObject = null;

	public SgwVBQ01Parser(String jsonText) {
		this.jsonText = jsonText;

		HeadInfo          = new ArrayList();
		BodyInfo           = new ArrayList();
	}

	public boolean parse() {
		// Both lists are cleared, so calling parse() again replaces earlier results instead of
		// appending to them.
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			rootJsonObject = new JSONObject(jsonText);
			JSONArray jsonArray = rootJsonObject.getJSONArray("NfcSgw");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject childObject = jsonArray.getJSONObject(i);

				JSONObject jsonHeader =childObject.getJSONObject("Header");

				String headerActionID = jsonHeader.getString("ActionId");

				if(headerActionID.equals("VBQ01")){
					headEntry = new SgwVBQ01Entry();
					headEntry.setValue("ActionId", jsonHeader.getString("ActionId"));
					headEntry.setValue("Code", jsonHeader.getString("Code"));
					headEntry.setValue("Message", jsonHeader.getString("Message"));
					headEntry.setValue("PopupYn", jsonHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonHeader.getString("PopupTitle"));	    			 
					HeadInfo.add(headEntry);
					headEntry = null;

					// Each matching element is judged by the header just added for it, not by the
					// first header.
					if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
						JSONObject jsonBody =childObject.getJSONObject("Body");
						JSONObject jsonList = jsonBody.getJSONObject("List");
						JSONObject jsonAttribute = jsonList.getJSONObject("@Attribute");
						JSONArray jsonArrayContents = jsonList.getJSONArray("Contents");
						// Count is parsed again on every pass and sets how many items are read;
						// with Count "3" and only two Contents items, getJSONObject(2) throws
						// JSONException and the catch returns, keeping the two entries already
						// added.
						for (int j = 0; j < Integer.parseInt(jsonAttribute.getString("Count")); j++) {
							bodyEntry = new SgwVBQ01Entry();
							bodyEntry.setValue("BrandId"      ,jsonArrayContents.getJSONObject(j).getString("BrandId"));		
							bodyEntry.setValue("BrandName"    ,jsonArrayContents.getJSONObject(j).getString("BrandName"));
							bodyEntry.setValue("ThumbnailUrl" ,jsonArrayContents.getJSONObject(j).getString("ThumbnailUrl"));
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}					
				}				
			}
		} catch (JSONException e) {
			// After a JSONException, returns true only if some header exists and the first one's
			// Code is not "200".
			e.printStackTrace();
			// 헤더에 오류 코드를 받은 경우에는 성공으로 처리한다.
			return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
		}
		return true;
	}
}
