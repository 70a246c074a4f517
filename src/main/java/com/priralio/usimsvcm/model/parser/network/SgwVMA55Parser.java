/*
 * Reads a JSON reply text into header and body entries for the VMA55 action. parse() walks the
 * NfcSgw array and, for each element whose Header.ActionId is VMA55, records a five-field header.
 * When that Code is 200 it copies twenty-three Body.Detail strings, including contact, link and
 * display fields, into one body entry. Callers run parse() and then read the public HeadInfo and
 * BodyInfo lists, which each call clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMA55Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMA55Parser {

	/**
	 * Scratch holders for the entry being built. Each is set back to null once added, so it holds
	 * nothing between elements.
	 */
	private SgwEntryBase headEntry;
	private SgwVMA55Entry bodyEntry;
	/**
	 * Keeps the root object from the latest parse() run.
	 */
	private JSONObject json;
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	private String jsonText = "";

	public SgwVMA55Parser(String json) {
		jsonText = json;
	}

	public boolean parse() {

		// 각 정보를 담을 리스트 초기화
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
				// Elements with another ActionId add nothing, yet their Header must still exist
				// and hold ActionId, or getString throws and ends the loop.
				if (header.getString("ActionId").equals("VMA55")) {
					headEntry = new SgwVMA55Entry();
					headEntry.setValue("ActionId", header
							.getString("ActionId"));
					headEntry.setValue("Code", header.getString("Code"));
					headEntry.setValue("Message", header
							.getString("Message"));
					headEntry.setValue("PopupYn", header
							.getString("PopupYn"));
					headEntry.setValue("PopupTitle", header
							.getString("PopupTitle"));
					
					// The Code check below reads this header, so each match follows its own outcome.
					HeadInfo.add(headEntry);
					headEntry = null;

					// 서버 Code 가 "200" 일때 BODY정보 담음
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code")
							.equals("200")) {
						// The Body and Detail objects are read only on this 200 branch, so an
						// error reply may omit Body without failing the parse.
						JSONObject detail = jObject.getJSONObject("Body")
								.getJSONObject("Detail");
						bodyEntry = new SgwVMA55Entry();
						bodyEntry.setValue("CardId", detail
								.getString("CardId"));
						bodyEntry.setValue("CardName", detail
								.getString("CardName"));
						bodyEntry.setValue("CardNickname", detail
								.getString("CardNickname"));
						bodyEntry.setValue("ViewType", detail
								.getString("ViewType"));
						bodyEntry.setValue("StoreId", detail
								.getString("StoreId"));
						bodyEntry.setValue("StoreName", detail
								.getString("StoreName"));
						bodyEntry.setValue("ThumbnailUrl", detail
								.getString("ThumbnailUrl"));
						bodyEntry.setValue("ImageUrl", detail
								.getString("ImageUrl"));
						bodyEntry.setValue("CardChangeType", detail
								.getString("CardChangeType"));
						bodyEntry.setValue("NfcType", detail
								.getString("NfcType"));
						bodyEntry.setValue("Barcode", detail
								.getString("Barcode"));
						bodyEntry.setValue("BarcodeType", detail
								.getString("BarcodeType"));
						bodyEntry.setValue("ContentNo", detail
								.getString("ContentNo"));
						bodyEntry.setValue("Apdu", detail
								.getString("Apdu"));
						bodyEntry.setValue("StartDate", detail
								.getString("StartDate"));
						bodyEntry.setValue("EndDate", detail
								.getString("EndDate"));
						bodyEntry.setValue("LinkContentKind", detail
								.getString("LinkContentKind"));
						bodyEntry.setValue("Tel", detail
								.getString("Tel"));
						bodyEntry.setValue("WebUrl", detail
								.getString("WebUrl"));
						bodyEntry.setValue("AppPackage", detail
								.getString("AppPackage"));
						bodyEntry.setValue("BGColor", detail
								.getString("BGColor"));
						bodyEntry.setValue("LogImgPath", detail
								.getString("LogImgPath"));
						bodyEntry.setValue("SimpleDesc", detail
								.getString("SimpleDesc"));
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			// Entries added before the failure stay in both lists.
			e.printStackTrace();

			// 서버 에러시 리턴값 처리
			if ((HeadInfo.size() != 0)
					&& !((SgwEntryBase) HeadInfo.get(0)).getValue("Code")
							.equals("200")) {
				// True signals a server error that the first header describes. False covers a
				// malformed root and failures after a 200 first header, for example a Detail
				// lacking SimpleDesc.
				return true;
			} else {
				return false;
			}

		}
		return true;
	}
}
