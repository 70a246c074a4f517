/*
 * Turns a JSON reply into header and body entries: the top-level "NfcSgw" array holds records,
 * each with a Header and, when that header's Code is "200", a Body whose List carries an
 * "@Attribute" object and a "Contents" array. The constructor only keeps the text. parse() does
 * the work and may be called again, because it clears HeadInfo and BodyInfo first. Each VDQ01
 * record adds one header entry, and a successful one adds one body entry per listed item, so the
 * bodies of several records share one list in record order.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVDQ01Parser {

	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVDQ01Entry bodyEntry;

	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String json = "";

	public SgwVDQ01Parser(String strJson) {
		json = strJson;

	}

	/**
	 * Returns true when every record was read. On a JSONException it returns true only if some
	 * header was stored and the first stored header's Code is not "200". Entries stored before the
	 * exception stay in both lists.
	 */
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
				if (hdr.getString("ActionId").equals("VDQ01")) {
					// Records with another ActionId add nothing to either list.
					headEntry = new SgwVDQ01Entry();

					// Header
					headEntry.setValue("ActionId", hdr.getString("ActionId"));
					headEntry.setValue("Code", hdr.getString("Code"));
					headEntry.setValue("Message", hdr.getString("Message"));
					headEntry.setValue("PopupYn", hdr.getString("PopupYn"));
					headEntry.setValue("PopupTitle",
							hdr.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;

					// Checks the header just added.
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code")
							.equals("200")) {
						JSONObject bdy = rec.getJSONObject("Body");
						JSONObject list = bdy.getJSONObject("List");
						JSONObject attribute = list
								.getJSONObject("@Attribute");
						JSONArray contents = list
								.getJSONArray("Contents");

						/******************** Body *************************/
						String strContYn = "";
						String strContKey = "";

						strContYn = attribute.getString("ContYn");
						strContKey = attribute.getString("ContKey");
						// The loop runs Count times, not contents.length(): a Count of "3" with
						// two Contents items throws JSONException at index 2. A non-numeric Count
						// throws NumberFormatException, which the catch below does not take.
						int nCount = Integer.parseInt(attribute
								.getString("Count"));

						for (int j = 0; j < nCount; j++) {
							bodyEntry = new SgwVDQ01Entry();

							// Body
							bodyEntry.setValue("ContYn", strContYn);
							bodyEntry.setValue("ContKey", strContKey);
							bodyEntry.setValue("UsePlaceId",
									contents.getJSONObject(j).getString(
											"UsePlaceId"));
							bodyEntry.setValue("UsePlaceName", contents
									.getJSONObject(j).getString("UsePlaceName"));
							bodyEntry.setValue("Distance", contents
									.getJSONObject(j).getString("Distance"));
							bodyEntry.setValue("StarPoint", contents
									.getJSONObject(j).getString("StarPoint"));
							bodyEntry.setValue("MembershipYn", contents
									.getJSONObject(j).getString("MembershipYn"));
							bodyEntry.setValue("CouponYn", contents
									.getJSONObject(j).getString("CouponYn"));
							bodyEntry.setValue("StoreCouponYn", contents
									.getJSONObject(j)
									.getString("StoreCouponYn"));
							bodyEntry.setValue("EventYn", contents
									.getJSONObject(j).getString("EventYn"));
							bodyEntry.setValue("ThumbnailUrl", contents
									.getJSONObject(j).getString("ThumbnailUrl"));
							bodyEntry.setValue("FavoriteYn", contents
									.getJSONObject(j).getString("FavoriteYn"));
							bodyEntry.setValue("UsePlaceLat", contents
									.getJSONObject(j).getString("UsePlaceLat"));
							bodyEntry.setValue("UsePlaceLng", contents
									.getJSONObject(j).getString("UsePlaceLng"));
							bodyEntry.setValue("UsePlaceAddr", contents
									.getJSONObject(j).getString("UsePlaceAddr"));
														
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}
				}
			}

			return true;
		} catch (JSONException e) {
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
