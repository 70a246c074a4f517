/*
 * Builds ticket entries from a JSON reply. For each NfcSgw element whose Header ActionId is VTQ01,
 * a header entry goes into HeadInfo. If that header's Code is 200, each of the first Count rows of
 * Body.List.Contents becomes one body entry in BodyInfo. Every row field is copied as a string,
 * and the ReceiveSeatNo array is flattened into one string. parse clears both lists before reading
 * and returns false only when a JSON error occurs with no header stored, or with a first header of
 * Code 200.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVTQ01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVTQ01Parser {
	private SgwEntryBase headEntry;
	private SgwVTQ01Entry bodyEntry;
	private JSONObject rootObject;
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String jsonText = "";

	/**
	 * Only stores the text; nothing is read until parse runs.
	 */
	public SgwVTQ01Parser(String jsonText) {
		this.jsonText = jsonText;
	}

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

				if (actionId.equals("VTQ01")) {
					headEntry = new SgwVTQ01Entry();
					headEntry.setValue("ActionId", headObj.getString("ActionId"));
					headEntry.setValue("Code", headObj.getString("Code"));
					headEntry.setValue("Message", headObj.getString("Message"));

					headEntry.setValue("PopupYn", headObj.getString("PopupYn"));
					headEntry.setValue("PopupTitle", headObj.getString("PopupTitle"));

					HeadInfo.add(headEntry);
					headEntry = null;		
					
					// This depends on this element's own header.
					if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {		
						// Only Body.List is read here; no Detail fields are copied into the
						// entries.
						JSONObject listObj = object.getJSONObject("Body").getJSONObject("List");
						JSONObject attrObj = listObj.getJSONObject("@Attribute");
						JSONArray contentsArray = listObj.getJSONArray("Contents");
								
						// Count decides how many rows are read. A Count of 0 or below adds no body
						// entry. A value above the Contents length throws JSONException. A
						// non-numeric value throws NumberFormatException, which the JSONException
						// catch does not handle.
						int count = Integer.parseInt(attrObj.getString("Count"));
									
						for (int j = 0; j < count; j++) {
							bodyEntry = new SgwVTQ01Entry();
							
							// List
							bodyEntry.setValue("MemberName", contentsArray.getJSONObject(j).getString("MemberName"));
							bodyEntry.setValue("OrderNo", contentsArray.getJSONObject(j).getString("OrderNo"));
							bodyEntry.setValue("IssueCount", contentsArray.getJSONObject(j).getString("IssueCount"));
							bodyEntry.setValue("TicketId", contentsArray.getJSONObject(j).getString("TicketId"));
							bodyEntry.setValue("TicketName", contentsArray.getJSONObject(j).getString("TicketName"));
							bodyEntry.setValue("ContentStatus", contentsArray.getJSONObject(j).getString("ContentStatus"));
							bodyEntry.setValue("OpeningHours", contentsArray.getJSONObject(j).getString("OpeningHours"));
							bodyEntry.setValue("IssueDate", contentsArray.getJSONObject(j).getString("IssueDate"));
							bodyEntry.setValue("BeyondRevokeStartDate", contentsArray.getJSONObject(j).getString("BeyondRevokeStartDate"));
							bodyEntry.setValue("ValidEndDate", contentsArray.getJSONObject(j).getString("ValidEndDate"));
							bodyEntry.setValue("PlaceInfo", contentsArray.getJSONObject(j).getString("PlaceInfo"));
							bodyEntry.setValue("TicketImgUrl", contentsArray.getJSONObject(j).getString("TicketImgUrl"));
							bodyEntry.setValue("Lat", contentsArray.getJSONObject(j).getString("Lat"));
							bodyEntry.setValue("Lng", contentsArray.getJSONObject(j).getString("Lng"));
							bodyEntry.setValue("Tel", contentsArray.getJSONObject(j).getString("Tel"));
							bodyEntry.setValue("Address", contentsArray.getJSONObject(j).getString("Address"));
							bodyEntry.setValue("WebUrl", contentsArray.getJSONObject(j).getString("WebUrl"));
							bodyEntry.setValue("AppPackage", contentsArray.getJSONObject(j).getString("AppPackage"));								

							// getJSONArray throws JSONException when ReceiveSeatNo is missing or
							// is not an array, so every row must carry one.
							JSONArray receiveSeatNoArray =  contentsArray.getJSONObject(j).getJSONArray("ReceiveSeatNo");
							
							// seat numbers joined with '|'
							String receiveSeatNo = "";
							
							if(receiveSeatNoArray != null && receiveSeatNoArray.length()> 0) {
								for(int rIndex = 0; rIndex < receiveSeatNoArray.length(); rIndex++) {
									// The separator is added only after a non-empty accumulated
									// string: ["A1","B2"] becomes A1|B2, and an empty array leaves
									// an empty string. If the first seat is itself an empty
									// string, the result for ["","B2"] is just B2.
									if(!receiveSeatNo.isEmpty()) {
										receiveSeatNo = receiveSeatNo + "|" ;											
									}
									
									receiveSeatNo = receiveSeatNo + receiveSeatNoArray.getString(rIndex);
								}
							}
							
							bodyEntry.setValue("ReceiveSeatNo", receiveSeatNo);
							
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
