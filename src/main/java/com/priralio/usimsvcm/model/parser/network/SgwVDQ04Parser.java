/*
 * Parses a JSON reply that carries one StarPoint value per record. parse() clears HeadInfo and
 * BodyInfo, then for each VDQ04 record in the top-level "NfcSgw" array stores a header entry. When
 * that header's Code is "200", it also stores one body entry holding the Body's "StarPoint". The
 * boolean result follows the same rule as the other parsers.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ04Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVDQ04Parser {

	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVDQ04Entry bodyEntry;

	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String json = "";

	public SgwVDQ04Parser(String strJson) {
		json = strJson;
	}

	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			rootObject = new JSONObject(json);
			JSONArray nfcSgw = rootObject.getJSONArray("NfcSgw");

			for (int i = 0; i < nfcSgw.length(); ++i) {
				JSONObject rec = nfcSgw.getJSONObject(i);
				JSONObject hdr = rec.getJSONObject("Header");

				/******************** Header *************************/
				if (hdr.getString("ActionId").equals("VDQ04")) {
					headEntry = new SgwVDQ04Entry();

					// Header
					headEntry.setValue("ActionId", hdr.getString("ActionId"));
					headEntry.setValue("Code", hdr.getString("Code"));
					headEntry.setValue("Message", hdr.getString("Message"));
					headEntry.setValue("PopupYn", hdr.getString("PopupYn"));
					headEntry.setValue("PopupTitle",
							hdr.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;

					// Uses the current header's Code.
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code")
							.equals("200")) {
						JSONObject bdy = rec.getJSONObject("Body");

						bodyEntry = new SgwVDQ04Entry();

						// Body
						bodyEntry.setValue("StarPoint",
								bdy.getString("StarPoint"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
			return true;
		} catch (JSONException e) {
			// A thrown exception keeps any entries stored so far, and the result then depends only
			// on the first header's Code.
			e.printStackTrace();
			if (HeadInfo.size() != 0) {
				if (!((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals(
						"200")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}
}
