/*
 * Reads a JSON reply text into header and body entries for the VIQ13 action. parse() walks the
 * NfcSgw array and records a header for each element whose Header.ActionId is VIQ13. Only when
 * that header's Code is 200 does it also read Body.Detail into a body entry holding TermsName and
 * TermsDetail. The constructor only stores the text, so callers run parse() and then read the
 * public HeadInfo and BodyInfo lists, which each call clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIQ13Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVIQ13Parser {

	private SgwEntryBase headEntry;
	private SgwVIQ13Entry bodyEntry;
	private JSONObject json;
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	private String jsonText = "";

	public SgwVIQ13Parser(String json) {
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
				if (header.getString("ActionId").equals("VIQ13")) {
					headEntry = new SgwVIQ13Entry();
					headEntry.setValue("ActionId", header
							.getString("ActionId"));
					headEntry.setValue("Code", header.getString("Code"));
					headEntry.setValue("Message", header
							.getString("Message"));
					// The Code test below reads this header.
					HeadInfo.add(headEntry);
					headEntry = null;

					// 서버 Code 가 "200" 일때 BODY정보 담음
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code")
							.equals("200")) {
						JSONObject detail = jObject.getJSONObject("Body")
								.getJSONObject("Detail");
						bodyEntry = new SgwVIQ13Entry();
						bodyEntry.setValue("TermsName", detail
								.getString("TermsName"));
						bodyEntry.setValue("TermsDetail", detail
								.getString("TermsDetail"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

			// 서버 에러시 리턴값 처리
			if ((HeadInfo.size() != 0)
					&& !((SgwEntryBase) HeadInfo.get(0)).getValue("Code")
							.equals("200")) {
				// True here means at least one header was read and the first one carries a non-200
				// Code, so the lists hold a server error to report. A malformed root, or a failure
				// after a 200 first header, gives false.
				return true;
			} else {
				return false;
			}

		}
		return true;
	}
}
