/*
 * Reads a JSON reply text into header and body entries for the VMA06 action. parse() records a
 * header for each NfcSgw element whose Header.ActionId is VMA06. When that header's Code is 200,
 * it turns every item of Body.List.Contents into its own body entry with CardId, ImageUrl and
 * ResultCode. Callers run parse() and then read the public HeadInfo and BodyInfo lists, which each
 * call clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMA06Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMA06Parser {
	private SgwEntryBase headEntry;
	private SgwVMA06Entry bodyEntry;
	private JSONObject json;
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	private String jsonText = "";
	
	public SgwVMA06Parser(String json) {
		jsonText = json;
	}

	public boolean parse() {
		
		//각 정보를 담을 리스트 초기화
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {
			json = new JSONObject(jsonText);

			JSONArray jarray = json.getJSONArray("NfcSgw");

			// NfcSgw 안에 인덱스 만큼 
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jObject = jarray.getJSONObject(i);

				// Header 정보 파싱하여 리스트에 저장
				JSONObject jsonObject = jObject.getJSONObject("Header");
				if(jsonObject.getString("ActionId").equals("VMA06")) {
					headEntry = new SgwVMA06Entry();
					headEntry.setValue("ActionId", jsonObject.getString("ActionId"));
					headEntry.setValue("Code", jsonObject.getString("Code"));
					headEntry.setValue("Message", jsonObject.getString("Message"));
					headEntry.setValue("PopupYn", jsonObject.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonObject.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;
					
					//서버 Code 가 "200" 일때 BODY정보 담음
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						JSONArray jsonArray = jObject.getJSONObject("Body").getJSONObject("List").getJSONArray("Contents");
						// Each item gets one body entry, and entries from all matching elements go
						// into the same flat list. Two 200 elements with 3 and 2 items give 5 body
						// entries with no link back to their header, and an empty Contents adds
						// none.
						for(int j = 0;  j < jsonArray.length(); j++) {
							bodyEntry = new SgwVMA06Entry();
							bodyEntry.setValue("CardId", jsonArray.getJSONObject(j).getString("CardId"));
							bodyEntry.setValue("ImageUrl", jsonArray.getJSONObject(j).getString("ImageUrl"));
							bodyEntry.setValue("ResultCode", jsonArray.getJSONObject(j).getString("ResultCode"));
							
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			//서버 에러시 리턴값 처리
			if((HeadInfo.size() != 0) && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200")) {
				// Only the first header decides this: a non-200 Code there returns true even if a
				// later element caused the failure.
				return true;
			} else {
				return false;
			}
			
		}
		
		return true;
	}
}
