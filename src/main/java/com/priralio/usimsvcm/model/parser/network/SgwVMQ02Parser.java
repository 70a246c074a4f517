/*
 * Reads a JSON reply text into header and body entries for the VMQ02 action. For each NfcSgw
 * element whose Header.ActionId is VMQ02, parse() records a five-field header. Only when that Code
 * is 200 does it copy twenty-one Body.Detail strings, among them Owner, market, coupon and event
 * flags, into one body entry. Callers run parse() and then read the public HeadInfo and BodyInfo
 * lists, which each call clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ02Parser {

	private SgwEntryBase headEntry;
	private SgwVMQ02Entry bodyEntry;
	private JSONObject json;
	/**
	 * These are raw lists, so readers must cast each element, as the Code checks here do with
	 * SgwEntryBase. Bodies exist only for 200 headers, so Codes 500, 200 give two headers and one
	 * body.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	private String jsonText = "";

	public SgwVMQ02Parser(String json) {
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
				// Other ActionIds are skipped, so a reply with no VMQ02 element returns true with
				// both lists empty.
				if (header.getString("ActionId").equals("VMQ02")) {
					headEntry = new SgwVMQ02Entry();
					headEntry.setValue("ActionId", header
							.getString("ActionId"));
					headEntry.setValue("Code", header.getString("Code"));
					headEntry.setValue("Message", header
							.getString("Message"));
					headEntry.setValue("PopupYn", header
							.getString("PopupYn"));
					headEntry.setValue("PopupTitle", header
							.getString("PopupTitle"));
					// The Code check below reads this header.
					HeadInfo.add(headEntry);
					headEntry = null;

					// 서버 Code 가 "200" 일때 BODY정보 담음
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code")
							.equals("200")) {
						// Any missing key in Detail throws here or below and drops this body
						// entry, while its header stays recorded.
						JSONObject detail = jObject.getJSONObject("Body")
								.getJSONObject("Detail");
						bodyEntry = new SgwVMQ02Entry();
						bodyEntry.setValue("CardId", detail
								.getString("CardId"));
						bodyEntry.setValue("CardName", detail
								.getString("CardName"));
						bodyEntry.setValue("ViewType", detail
								.getString("ViewType"));
						bodyEntry.setValue("StoreId", detail
								.getString("StoreId"));
						bodyEntry.setValue("StoreName", detail
								.getString("StoreName"));
						bodyEntry.setValue("ImageUrl", detail
								.getString("ImageUrl"));
						bodyEntry.setValue("CardChangeType", detail
								.getString("CardChangeType"));
						bodyEntry.setValue("NfcType", detail
								.getString("NfcType"));
						bodyEntry.setValue("Owner", detail
								.getString("Owner"));
						bodyEntry.setValue("BarcodeType", detail
								.getString("BarcodeType"));
						bodyEntry.setValue("StartDate", detail
								.getString("StartDate"));
						bodyEntry.setValue("EndDate", detail
								.getString("EndDate"));
						bodyEntry.setValue("Tel", detail
								.getString("Tel"));
						bodyEntry.setValue("Url", detail
								.getString("Url"));
						bodyEntry.setValue("PackageName", detail
								.getString("PackageName"));
						bodyEntry.setValue("MarketType", detail
								.getString("MarketType"));
						bodyEntry.setValue("MarketDetail", detail
								.getString("MarketDetail"));
						bodyEntry.setValue("BGColor", detail
								.getString("BGColor"));
						bodyEntry.setValue("LogImgPath", detail
								.getString("LogImgPath"));
						bodyEntry.setValue("IsCouponYn", detail
								.getString("IsCouponYn"));
						bodyEntry.setValue("IsEventYn", detail
								.getString("IsEventYn"));
						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
		} catch (JSONException e) {
			// Entries added before the failure remain in both lists as a partial result.
			e.printStackTrace();

			// 서버 에러시 리턴값 처리
			if ((HeadInfo.size() != 0)
					&& !((SgwEntryBase) HeadInfo.get(0)).getValue("Code")
							.equals("200")) {
				// The outcome hinges on the first header only: a non-200 Code returns true even
				// when a later element failed.
				return true;
			} else {
				return false;
			}

		}
		// Reached when every element was read, whatever the Codes were, so callers must still
		// check each header's Code.
		return true;
	}
}
