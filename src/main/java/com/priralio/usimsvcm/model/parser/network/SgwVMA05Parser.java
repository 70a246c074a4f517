package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMA05Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMA05Parser {
	
	private SgwEntryBase headEntry;
	private SgwVMA05Entry bodyEntry;
	private JSONObject json;
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	private String jsonText = "";
	
	public SgwVMA05Parser(String json) {
		jsonText = json;
	}

	/**
	 * Returns true if the whole reply parsed, or if a JSONException came after a stored header
	 * whose Code isn't "200"; returns false if it came before any header was stored or after a
	 * "200" header.
	 */
	public boolean parse() {
		
		//각 정보를 담을 리스트 초기화
		HeadInfo.clear();
		// Both lists are cleared so a second parse() call replaces earlier results instead of
		// appending to them.
		BodyInfo.clear();
		
		try {
			json = new JSONObject(jsonText);

			JSONArray jarray = json.getJSONArray("NfcSgw");

			// NfcSgw 안에 인덱스 만큼 
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jObject = jarray.getJSONObject(i);

				// Header 정보 파싱하여 리스트에 저장
				JSONObject jsonObject = jObject.getJSONObject("Header");
				// Elements with another ActionId are ignored; if none match, both lists stay empty
				// yet parse() returns true.
				if(jsonObject.getString("ActionId").equals("VMA05")) {
					headEntry = new SgwVMA05Entry();
					headEntry.setValue("ActionId", jsonObject.getString("ActionId"));
					headEntry.setValue("Code", jsonObject.getString("Code"));
					headEntry.setValue("Message", jsonObject.getString("Message"));
					// A missing header key, PopupYn and PopupTitle included, throws before this
					// header is added, so the element leaves nothing in HeadInfo.
					headEntry.setValue("PopupYn", jsonObject.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonObject.getString("PopupTitle"));
					// The Code check below uses this header, so each element follows its own result.
					HeadInfo.add(headEntry);
					headEntry = null;
					
					//서버 Code 가 "200" 일때 BODY정보 담음
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						JSONObject jsonObject2 = jObject.getJSONObject("Body").getJSONObject("Detail");
						bodyEntry = new SgwVMA05Entry();
						bodyEntry.setValue("CardId", jsonObject2.getString("CardId"));
						bodyEntry.setValue("CardName", jsonObject2.getString("CardName"));
						bodyEntry.setValue("CardNickname", jsonObject2.getString("CardNickname"));
						bodyEntry.setValue("ViewType", jsonObject2.getString("ViewType"));
						bodyEntry.setValue("StoreId", jsonObject2.getString("StoreId"));
						bodyEntry.setValue("StoreName", jsonObject2.getString("StoreName"));
						bodyEntry.setValue("ThumbnailUrl", jsonObject2.getString("ThumbnailUrl"));
						bodyEntry.setValue("ImageUrl", jsonObject2.getString("ImageUrl"));
						bodyEntry.setValue("CardChangeType", jsonObject2.getString("CardChangeType"));
						bodyEntry.setValue("NfcType", jsonObject2.getString("NfcType"));
						bodyEntry.setValue("Barcode", jsonObject2.getString("Barcode"));
						bodyEntry.setValue("BarcodeType", jsonObject2.getString("BarcodeType"));
						bodyEntry.setValue("ContentNo", jsonObject2.getString("ContentNo"));
						bodyEntry.setValue("Apdu", jsonObject2.getString("Apdu"));
						bodyEntry.setValue("StartDate", jsonObject2.getString("StartDate"));
						bodyEntry.setValue("EndDate", jsonObject2.getString("EndDate"));
						bodyEntry.setValue("LinkContentKind", jsonObject2.getString("LinkContentKind"));
						bodyEntry.setValue("BGColor", jsonObject2.getString("BGColor"));
						bodyEntry.setValue("LogImgPath", jsonObject2.getString("LogImgPath"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			//서버 에러시 리턴값 처리
			if((HeadInfo.size() != 0) && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200")) {
				return true;
			} else {
				return false;
			}
		}
		
		return true;
	}
}
