/*
 * Parses a JSON reply listing places into header and body entries. parse() empties HeadInfo and
 * BodyInfo, then stores a header entry for every record of the top-level "NfcSgw" array. When that
 * header's Code is "200", the Body's List gives ContYn, ContKey and Count in "@Attribute", and
 * Count items of "Contents" become body entries that repeat ContYn and ContKey. The boolean result
 * tells the caller whether the lists can be used.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVDQ07Parser {

	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVDQ07Entry bodyEntry;

	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String json = "";

	public SgwVDQ07Parser(String strJson) {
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
				// There is no ActionId check, so a record of any action is stored. If its
				// Code is "200", its Body must hold a List or the parse fails.
				JSONObject hdr = rec.getJSONObject("Header");

				/******************** Header *************************/
				headEntry = new SgwVDQ07Entry();

				// Header
				headEntry.setValue("ActionId", hdr.getString("ActionId"));
				headEntry.setValue("Code", hdr.getString("Code"));
				headEntry.setValue("Message", hdr.getString("Message"));
				headEntry.setValue("PopupYn", hdr.getString("PopupYn"));
				headEntry.setValue("PopupTitle", hdr.getString("PopupTitle"));
				HeadInfo.add(headEntry);
				// headEntry is only a scratch slot; nulling it leaves the list as the entry's one
				// holder.
				headEntry = null;

				// Checks the current header.
				if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals(
						"200")) {
					JSONObject bdy = rec.getJSONObject("Body");
					JSONObject list = bdy.getJSONObject("List");
					JSONObject attribute = list
							.getJSONObject("@Attribute");
					JSONArray contents = list
							.getJSONArray("Contents");

					/******************** Body *************************/
					String strContYn = "";
					String strContKey = "";
					int nCount = 0;

					strContYn = attribute.getString("ContYn");
					strContKey = attribute.getString("ContKey");
					// The loop trusts Count: a Count of "3" with two Contents items throws
					// JSONException at index 2, which ends the parse. A non-numeric Count throws
					// NumberFormatException, which the catch does not take.
					nCount = Integer.parseInt(attribute.getString("Count"));

					for (int j = 0; j < nCount; j++) {
						bodyEntry = new SgwVDQ07Entry();

						// Body
						bodyEntry.setValue("ContYn", strContYn);
						bodyEntry.setValue("ContKey", strContKey);
						bodyEntry.setValue("UsePlaceId",
								contents.getJSONObject(j)
										.getString("UsePlaceId"));
						bodyEntry.setValue("UsePlaceName",
								contents.getJSONObject(j).getString(
										"UsePlaceName"));
						bodyEntry.setValue("UsePlaceAddr", contents
								.getJSONObject(j).getString("UsePlaceAddr"));
						bodyEntry.setValue("RegDate",
								contents.getJSONObject(j).getString("RegDate"));
						bodyEntry.setValue("UsePlaceLat",
								contents.getJSONObject(j).getString("UsePlaceLat"));
						bodyEntry.setValue("UsePlaceLng",
								contents.getJSONObject(j).getString("UsePlaceLng"));
						bodyEntry.setValue("ThumbnailUrl", contents
								.getJSONObject(j).getString("ThumbnailUrl"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}
				}
			}
			// True means every record was read, whatever its Code. A record whose Code is not
			// "200" adds a header but no body.
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			// After a JSONException this returns true only when the first stored header's Code is
			// not "200"; a "200" first header or no header at all gives false.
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
