package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a reply that carries headers only (action and ack ids). Every NfcSgw row adds one header
 * entry whatever its ActionId, so a combined id such as VCA09_VCA10_VGU03 gives one header each.
 */
public class SgwNoBodyParser {

	private String source = "";

	public ArrayList HeadInfo = new ArrayList();

	public SgwNoBodyParser(String source) {
		this.source = source;
	}

	public boolean parse() {
		HeadInfo.clear();

		try {
			JSONArray rows = new JSONObject(source).getJSONArray("NfcSgw");

			for (int i = 0; i < rows.length(); i++) {
				JSONObject headerRow = rows.getJSONObject(i).getJSONObject("Header");

				SgwEntryBase headEntry = new SgwEntryBase();
				headEntry.setValue("ActionId", headerRow.getString("ActionId"));
				headEntry.setValue("Code", headerRow.getString("Code"));
				headEntry.setValue("Message", headerRow.getString("Message"));
				headEntry.setValue("PopupYn", headerRow.getString("PopupYn"));
				headEntry.setValue("PopupTitle", headerRow.getString("PopupTitle"));
				HeadInfo.add(headEntry);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false);
	}
}
