/*
 * Parses a JSON response for the "VBQ03" action. Each "NfcSgw" element whose ActionId is "VBQ03"
 * yields a header entry. An element whose Code is "200" also yields a body entry that holds only
 * BenefitModDate from its Body. Results land in the public HeadInfo and BodyInfo lists, which
 * parse() clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVBQ03Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVBQ03Parser {
	public ArrayList HeadInfo ;
	public ArrayList BodyInfo ;

	private SgwEntryBase headEntry = null;
	private SgwVBQ03Entry bodyEntry = null;
	private String jsonText = "";
	private JSONObject rootJsonObject = null;

	public SgwVBQ03Parser(String jsonText) {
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

				if(headerActionID.equals("VBQ03")){
					headEntry = new SgwVBQ03Entry();
					headEntry.setValue("ActionId", jsonHeader.getString("ActionId"));
					headEntry.setValue("Code", jsonHeader.getString("Code"));
					headEntry.setValue("Message", jsonHeader.getString("Message"));
					headEntry.setValue("PopupYn", jsonHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonHeader.getString("PopupTitle"));	    			 
					HeadInfo.add(headEntry);
					headEntry = null;

					// This uses the header just recorded. If its Code is not "200", this
					// element adds a header but no body.
					if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
						JSONObject jsonBody =childObject.getJSONObject("Body");
						bodyEntry = new SgwVBQ03Entry();
						// BenefitModDate sits directly on Body, with no List or @Attribute level
						// in between.
						bodyEntry.setValue("BenefitModDate", jsonBody.getString("BenefitModDate"));		
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}					
				}				
			}
		} catch (JSONException e) {
			// After a JSONException the lists keep what was added so far; the method returns true
			// only if a header exists and the first header's Code is not "200".
			e.printStackTrace();
			// 헤더에 오류 코드를 받은 경우에는 성공으로 처리한다.
			return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
		}
		return true;
	}
}
