/*
 * Turns a JSON response text into header and body entries for the "VAW01" action. The constructor
 * stores the text and creates both public lists. parse() walks the "NfcSgw" array and records a
 * header for each element whose ActionId is "VAW01". It adds at most one body entry for each such
 * element.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVAW01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVAW01Parser {
	/**
	 * Holds one header entry per matching element, in array order; the catch in parse() reads only
	 * the first of them.
	 */
	public ArrayList HeadInfo ;
	public ArrayList BodyInfo ;

	private SgwEntryBase headEntry = null;
	private SgwVAW01Entry bodyEntry = null;
	private String jsonText = "";
	private JSONObject rootJsonObject = null;

	public SgwVAW01Parser(String jsonText) {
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

				if(headerActionID.equals("VAW01")){
					headEntry = new SgwVAW01Entry();
					headEntry.setValue("ActionId", jsonHeader.getString("ActionId"));
					headEntry.setValue("Code", jsonHeader.getString("Code"));
					headEntry.setValue("Message", jsonHeader.getString("Message"));
					headEntry.setValue("PopupYn", jsonHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonHeader.getString("PopupTitle"));	    			 
					HeadInfo.add(headEntry);
					headEntry = null;

					// The body is read only when the header just recorded has Code "200"; each
					// matching element is judged by its own header.
					if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
						JSONObject jsonBody =childObject.getJSONObject("Body");
						JSONObject jsonList = jsonBody.getJSONObject("List");
						// Version is read before Count is checked, so a missing Version throws and
						// ends the walk even when Count is "0".
						JSONObject jsonVersion = jsonBody.getJSONObject("Version");
						JSONObject jsonAttribute = jsonList.getJSONObject("@Attribute");
						JSONArray jsonArrayContents = jsonList.getJSONArray("Contents");
						// A non-numeric Count throws NumberFormatException, which the
						// JSONException catch below does not take, so it leaves parse().
						int count = Integer.parseInt(jsonAttribute.getString("Count"));
						if(0 < count){
							bodyEntry = new SgwVAW01Entry();
							bodyEntry.setValue("SearchName"         ,jsonAttribute.getString("SearchName"));		
							bodyEntry.setValue("MainLocation"       ,jsonAttribute.getString("MainLocation"));
							bodyEntry.setValue("DownLocation"       ,jsonAttribute.getString("DownLocation"));
							bodyEntry.setValue("LocationName"       ,jsonAttribute.getString("LocationName"));
							bodyEntry.setValue("SicoVersionCode"   ,jsonVersion.getString("SicoVersionCode"));	
							bodyEntry.setValue("InterestVersionCode",jsonVersion.getString("InterestVersionCode"));
							// CouponId is taken from the first Contents item only when Count is
							// exactly 1; with Count "3" the entry holds the six attribute and
							// version values and no CouponId.
							if(1 == count){
								bodyEntry.setValue("CouponId",jsonArrayContents.getJSONObject(0).getString("CouponId"));
							}
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						} 
					}
				}				
			}
		} catch (JSONException e) {
			// After a JSONException, returns true only when at least one header was recorded and
			// the first one's Code is not "200"; entries added before the failure stay in the
			// lists.
			e.printStackTrace();
			// 헤더에 오류 코드를 받은 경우에는 성공으로 처리한다.
			return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
		}
		return true;
	}
}
