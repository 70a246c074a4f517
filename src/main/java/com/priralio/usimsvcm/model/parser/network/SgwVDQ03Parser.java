/*
 * Parses a JSON reply listing content items into header and body entries. Each record of the
 * top-level "NfcSgw" array carries a Header, and for VDQ03 records that header goes to HeadInfo.
 * When its Code is "200", the Body's List supplies a Count in "@Attribute" and a "Contents" array,
 * and each item read becomes one body entry. parse() empties both lists first, so a parser object
 * can be run again, and the body entries of several records land in one list in record order.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVDQ03Parser {

	private JSONObject rootObject;
	private SgwEntryBase headEntry;
	private SgwVDQ03Entry bodyEntry;

	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String json = "";

	public SgwVDQ03Parser(String strJson) {
		json = strJson;
	}

	/**
	 * Returns true after a full pass. After a JSONException it returns true only when some header
	 * was stored and the first one's Code is not "200", so a failure in a later record is judged
	 * by the first record's Code. Partial entries remain in both lists.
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
				if (hdr.getString("ActionId").equals("VDQ03")) {
					headEntry = new SgwVDQ03Entry();

					// Header
					headEntry.setValue("ActionId", hdr.getString("ActionId"));
					headEntry.setValue("Code", hdr.getString("Code"));
					headEntry.setValue("Message", hdr.getString("Message"));
					headEntry.setValue("PopupYn", hdr.getString("PopupYn"));
					headEntry.setValue("PopupTitle",
							hdr.getString("PopupTitle"));
					HeadInfo.add(headEntry);
					headEntry = null;

					// Uses each record's own header Code.
					if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code")
							.equals("200")) {
						JSONObject bdy = rec.getJSONObject("Body");
						JSONObject list = bdy.getJSONObject("List");
						JSONObject attribute = list
								.getJSONObject("@Attribute");
						JSONArray contents = list
								.getJSONArray("Contents");

						/******************** Body *************************/
						int nCount = Integer.parseInt(attribute
								.getString("Count"));

						for (int j = 0; j < nCount; j++) {
							bodyEntry = new SgwVDQ03Entry();

							// Body
							bodyEntry.setValue("ContentId", contents
									.getJSONObject(j).getString("ContentId"));
							bodyEntry.setValue("ContentKey", contents
									.getJSONObject(j).getString("ContentKey"));
							bodyEntry.setValue("StoreId", contents
									.getJSONObject(j).getString("StoreId"));
							bodyEntry.setValue("ContentName", contents
									.getJSONObject(j).getString("ContentName"));
							bodyEntry.setValue("ImageUrl", contents
									.getJSONObject(j).getString("ImageUrl"));
							bodyEntry.setValue("ContentType", contents
									.getJSONObject(j).getString("ContentType"));
							bodyEntry.setValue("Barcode", contents
									.getJSONObject(j).getString("Barcode"));
							bodyEntry.setValue("BarcodeType", contents
									.getJSONObject(j).getString("BarcodeType"));
							bodyEntry.setValue("Owner", contents
									.getJSONObject(j).getString("Owner"));
							bodyEntry.setValue("ContentNo", contents
									.getJSONObject(j).getString("ContentNo"));
							bodyEntry.setValue("StartDate", contents
									.getJSONObject(j).getString("StartDate"));
							bodyEntry.setValue("EndDate", contents
									.getJSONObject(j).getString("EndDate"));
							bodyEntry.setValue("ViewType", contents
									.getJSONObject(j).getString("ViewType"));
							bodyEntry.setValue("Price", contents
									.getJSONObject(j).getString("Price"));
							bodyEntry.setValue("UseYn", contents
									.getJSONObject(j).getString("UseYn"));
							bodyEntry.setValue("DiscountPrice", contents
									.getJSONObject(j)
									.getString("DiscountPrice"));
							bodyEntry.setValue("Rate", contents
									.getJSONObject(j).getString("Rate"));
							bodyEntry.setValue("ContentStatus", contents
									.getJSONObject(j).getString("ContentStatus"));
							bodyEntry.setValue("ShopName", contents
									.getJSONObject(j).getString("ShopName"));
							bodyEntry.setValue("NfcType", contents
									.getJSONObject(j).getString("NfcType"));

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
