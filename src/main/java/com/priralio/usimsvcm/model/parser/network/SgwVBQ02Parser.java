/*
 * Converts a JSON response for the "VBQ02" action into header and lounge entries. parse() walks
 * the "NfcSgw" array and records a header for each element with ActionId "VBQ02". For elements
 * whose Code is "200", it adds one body entry per Contents item, up to the Count in @Attribute.
 * ContYn and ContKey describe the list as a whole and are copied into every body entry of that
 * element.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVBQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVBQ02Parser {
	public ArrayList HeadInfo ;
	public ArrayList BodyInfo ;

	private SgwEntryBase headEntry = null;
	private SgwVBQ02Entry bodyEntry = null;
	private String jsonText = "";
	private JSONObject rootJsonObject = null;

	public SgwVBQ02Parser(String jsonText) {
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

				if(headerActionID.equals("VBQ02")){
					headEntry = new SgwVBQ02Entry();
					headEntry.setValue("ActionId", jsonHeader.getString("ActionId"));
					headEntry.setValue("Code", jsonHeader.getString("Code"));
					headEntry.setValue("Message", jsonHeader.getString("Message"));
					headEntry.setValue("PopupYn", jsonHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonHeader.getString("PopupTitle"));	    			 
					HeadInfo.add(headEntry);
					headEntry = null;

					// Only the header just recorded decides this, for each matching
					// element.
					if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
						JSONObject jsonBody =childObject.getJSONObject("Body");
						JSONObject jsonList = jsonBody.getJSONObject("List");
						JSONObject jsonAttribute = jsonList.getJSONObject("@Attribute");
						JSONArray jsonArrayContents = jsonList.getJSONArray("Contents");
						// Both values are read once before the loop so every item entry gets the
						// same two values; a missing ContYn or ContKey throws before any item is
						// added, even if Count is "0".
						String sContYn = jsonAttribute.getString("ContYn");
						String sContKey = jsonAttribute.getString("ContKey");
						// Count, not the length of Contents, bounds the loop: a Count of "0" adds
						// no body entries, and a Count beyond the array length ends in a
						// JSONException partway through.
						for (int j = 0; j < Integer.parseInt(jsonAttribute.getString("Count")); j++) {
							bodyEntry = new SgwVBQ02Entry();
							bodyEntry.setValue("ContYn",sContYn);		
							bodyEntry.setValue("ContKey",sContKey);
							bodyEntry.setValue("LoungeId",jsonArrayContents.getJSONObject(j).getString("LoungeId"));	
							bodyEntry.setValue("LoungeTitle",jsonArrayContents.getJSONObject(j).getString("LoungeTitle"));	
							bodyEntry.setValue("LoungeContent",jsonArrayContents.getJSONObject(j).getString("LoungeContent"));	
							bodyEntry.setValue("LoungeType",jsonArrayContents.getJSONObject(j).getString("LoungeType"));	
							bodyEntry.setValue("DisplayType",jsonArrayContents.getJSONObject(j).getString("DisplayType"));	
							bodyEntry.setValue("ImageUrl",jsonArrayContents.getJSONObject(j).getString("ImageUrl"));
							bodyEntry.setValue("LogImgPath",jsonArrayContents.getJSONObject(j).getString("LogImgPath"));	
							bodyEntry.setValue("EventId",jsonArrayContents.getJSONObject(j).getString("EventId"));	
							bodyEntry.setValue("EventType",jsonArrayContents.getJSONObject(j).getString("EventType"));	
							bodyEntry.setValue("StartDate",jsonArrayContents.getJSONObject(j).getString("StartDate"));
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}					
				}				
			}
		} catch (JSONException e) {
			// Entries added before a JSONException remain in the lists; the result is true only
			// when a header was recorded and the first header's Code is not "200".
			e.printStackTrace();
			// 헤더에 오류 코드를 받은 경우에는 성공으로 처리한다.
			return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
		}
		return true;
	}
}
