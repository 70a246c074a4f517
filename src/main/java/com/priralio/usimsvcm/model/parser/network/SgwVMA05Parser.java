/*
 * Reads a JSON reply text into header and body entries for the VMA05 action. For each NfcSgw
 * element whose Header.ActionId is VMA05, parse() records ActionId, Code, Message, PopupYn and
 * PopupTitle. When that Code is 200 it also copies nineteen string fields of Body.Detail into one
 * body entry. Elements with another ActionId are skipped, so a reply with none of them leaves both
 * lists empty and returns true.
 */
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
	/**
	 * Filled by parse(). A body entry is added only for 200 headers, so the indexes of the two
	 * lists need not match. For example, Codes 200, 500, 200 give three headers and two bodies,
	 * and the second body belongs to the third header.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	private String jsonText = "";
	
	public SgwVMA05Parser(String json) {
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
				JSONObject header = jObject.getJSONObject("Header");
				if(header.getString("ActionId").equals("VMA05")) {
					// Every field is read with getString before the add, so a header missing any
					// of them, such as PopupTitle, throws and is never recorded.
					headEntry = new SgwVMA05Entry();
					headEntry.setValue("ActionId", header.getString("ActionId"));
					headEntry.setValue("Code", header.getString("Code"));
					headEntry.setValue("Message", header.getString("Message"));
					headEntry.setValue("PopupYn", header.getString("PopupYn"));
					headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
					// The Code check below uses this header, so each element follows its own result.
					HeadInfo.add(headEntry);
					headEntry = null;
					
					//서버 Code 가 "200" 일때 BODY정보 담음
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
						JSONObject detail = jObject.getJSONObject("Body").getJSONObject("Detail");
						bodyEntry = new SgwVMA05Entry();
						bodyEntry.setValue("CardId", detail.getString("CardId"));
						bodyEntry.setValue("CardName", detail.getString("CardName"));
						bodyEntry.setValue("CardNickname", detail.getString("CardNickname"));
						bodyEntry.setValue("ViewType", detail.getString("ViewType"));
						bodyEntry.setValue("StoreId", detail.getString("StoreId"));
						bodyEntry.setValue("StoreName", detail.getString("StoreName"));
						bodyEntry.setValue("ThumbnailUrl", detail.getString("ThumbnailUrl"));
						bodyEntry.setValue("ImageUrl", detail.getString("ImageUrl"));
						bodyEntry.setValue("CardChangeType", detail.getString("CardChangeType"));
						bodyEntry.setValue("NfcType", detail.getString("NfcType"));
						bodyEntry.setValue("Barcode", detail.getString("Barcode"));
						bodyEntry.setValue("BarcodeType", detail.getString("BarcodeType"));
						bodyEntry.setValue("ContentNo", detail.getString("ContentNo"));
						bodyEntry.setValue("Apdu", detail.getString("Apdu"));
						bodyEntry.setValue("StartDate", detail.getString("StartDate"));
						bodyEntry.setValue("EndDate", detail.getString("EndDate"));
						bodyEntry.setValue("LinkContentKind", detail.getString("LinkContentKind"));
						bodyEntry.setValue("BGColor", detail.getString("BGColor"));
						bodyEntry.setValue("LogImgPath", detail.getString("LogImgPath"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			// Entries added before the failure stay in both lists, so a caller sees a partial
			// result.
			e.printStackTrace();
			
			//서버 에러시 리턴값 처리
			if((HeadInfo.size() != 0) && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200")) {
				// A non-200 first header counts as a readable server error even though parsing
				// stopped.
				return true;
			} else {
				return false;
			}
		}
		
		return true;
	}
}
