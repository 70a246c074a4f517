/*
 * Extracts the result of a VTA01 request from a JSON reply's NfcSgw array. Each VTA01 element adds
 * a header entry to HeadInfo, and a 200 Code with a non-empty Body.Detail adds one body entry
 * holding the OTP value to BodyInfo. Both lists are emptied at the start of parse.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVTA01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVTA01Parser {
	private SgwEntryBase headEntry;
	private SgwVTA01Entry bodyEntry;
	private JSONObject rootObject;
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String jsonText = "";

	public SgwVTA01Parser(String jsonText) {
		this.jsonText = jsonText;
	}

	/**
	 * Returns false only for a JSON error that happens with no header stored, or with Code 200 in
	 * the first header.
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

				if (actionId.equals("VTA01")) {
					headEntry = new SgwVTA01Entry();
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
						
						// An empty Detail object adds no body entry yet still returns true, so
						// BodyInfo can be empty after success. A non-empty Detail without OTP
						// throws JSONException.
						if(detailObj.length() > 0) {
							bodyEntry = new SgwVTA01Entry();
							
							// Detail
							bodyEntry.setValue("OTP", detailObj.getString("OTP"));
							
							BodyInfo.add(bodyEntry);
							bodyEntry = null;											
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
