package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVAQ01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a VAQ01 (login) reply. Each row whose ActionId is VAQ01 adds one header entry, and also
 * one detail entry when the stored Code is "200". Rows of other ids in a combined reply are left
 * to their own parsers.
 */
public class SgwVAQ01Parser {

	private static final String[] DETAIL_FIELDS = {
		SgwVAQ01Entry.FIELD_TOKENKEY, SgwVAQ01Entry.FIELD_ID, SgwVAQ01Entry.FIELD_MEMBERSTATUS,
		SgwVAQ01Entry.FIELD_SERVICEYACKYN, SgwVAQ01Entry.FIELD_PEAKCONTROLYN, SgwVAQ01Entry.FIELD_APPVER,
		SgwVAQ01Entry.FIELD_WAITCONTENTKIND, SgwVAQ01Entry.FIELD_EMERGENCYTYPE, SgwVAQ01Entry.FIELD_EMERGENCYDESC,
		SgwVAQ01Entry.FIELD_SERVICENOTICEID, SgwVAQ01Entry.FIELD_SERVICENOTICEDESC, SgwVAQ01Entry.FIELD_SERVICENOTICEIMGURL,
		SgwVAQ01Entry.FIELD_SERVICENOTICETARGETCONTENTID, SgwVAQ01Entry.FIELD_MARKETINGID, SgwVAQ01Entry.FIELD_MARKETINGTARGETTYPE,
		SgwVAQ01Entry.FIELD_MARKETINGTARGETCONTENTTYPE, SgwVAQ01Entry.FIELD_MARKETINGTARGETCONTENTID, SgwVAQ01Entry.FIELD_MARKETINGDESC,
		SgwVAQ01Entry.FIELD_MARKETINGIMGURL, SgwVAQ01Entry.FIELD_MARKETINGTARGETCONTENTNAME, SgwVAQ01Entry.FIELD_MARKETINGTARGETLINKTYPE,
		SgwVAQ01Entry.FIELD_MARKETINGTARGETLINKWEBURL, SgwVAQ01Entry.FIELD_MARKETINGTARGETLINKAPPURL,
		SgwVAQ01Entry.FIELD_MARKETINGTARGETLINKAPPTYPE, SgwVAQ01Entry.FIELD_MARKETINGTARGETLINKAPPPACKAGE,
		SgwVAQ01Entry.FIELD_CONTENTCHANGEDATE
	};

	private String source = "";

	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	public SgwVAQ01Parser(String source) {
		this.source = source;
	}

	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			JSONArray rows = new JSONObject(source).getJSONArray("NfcSgw");

			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				JSONObject headerRow = row.getJSONObject("Header");
				if (!headerRow.getString("ActionId").equals("VAQ01")) {
					continue;
				}

				SgwEntryBase headEntry = new SgwVAQ01Entry();
				headEntry.setValue("ActionId", headerRow.getString("ActionId"));
				headEntry.setValue("Code", headerRow.getString("Code"));
				headEntry.setValue("Message", headerRow.getString("Message"));
				headEntry.setValue("PopupYn", headerRow.getString("PopupYn"));
				headEntry.setValue("PopupTitle", headerRow.getString("PopupTitle"));
				HeadInfo.add(headEntry);

				if (headEntry.getValue("Code").equals("200")) {
					JSONObject detailRow = row.getJSONObject("Body").getJSONObject("Detail");

					SgwVAQ01Entry bodyEntry = new SgwVAQ01Entry();
					for (String field : DETAIL_FIELDS) {
						bodyEntry.setValue(field, detailRow.getString(field));
					}
					BodyInfo.add(bodyEntry);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// As in the sibling parsers: an error reply whose header was read still counts as parsed.
		return (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false);
	}
}
