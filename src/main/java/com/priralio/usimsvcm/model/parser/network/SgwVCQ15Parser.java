/*
 * Parses a JSON response text whose root "NfcSgw" array holds items with a Header and an optional
 * Body, and keeps only the items whose ActionId is "VCQ15". Each matching header's five fields
 * become one entry in HeadInfo. When that header's Code is "200", the single Body.Detail object is
 * copied field by field into one entry in BodyInfo, and its two URL arrays are flattened into
 * "|"-joined strings. Callers construct the parser with the text, call parse(), then read the two
 * public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ15Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ15Parser {
	private String responseText = "";
	/**
	 * HeadInfo gets one entry per matching item, in array order, and BodyInfo gets one entry only
	 * for those with Code "200". So the n-th body belongs to the n-th "200" header, not to the
	 * n-th header.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private JSONObject rootObject;

	/**
	 * These are scratch references only; each is set back to null right after its entry is added
	 * to a list.
	 */
	private SgwEntryBase currentHeader;
	private SgwVCQ15Entry currentBody;
	public SgwVCQ15Parser(String responseText)
	{
		this.responseText = responseText;
	}

	public boolean parse()
	{
		// Clearing first means a repeated parse() call replaces the earlier results rather than
		// appending to them.
		HeadInfo.clear();
		BodyInfo.clear();
		boolean bReturn = false;
		try {
			// From here on, malformed text, a missing key or a wrongly typed value throws
			// JSONException and jumps to the catch block. Entries added before the failure stay in
			// the lists.
			rootObject = new JSONObject(responseText);

			JSONArray nfcSgw = rootObject.getJSONArray("NfcSgw");
			for (int i = 0; i < nfcSgw.length(); i++) {
				JSONObject item = nfcSgw.getJSONObject(i);

				JSONObject Header = item.getJSONObject("Header");
				// Items with any other ActionId are skipped and add nothing to either list.
				if (Header.getString("ActionId").equals("VCQ15")) {
					currentHeader = new SgwVCQ15Entry();

					currentHeader.setValue("ActionId", Header.getString("ActionId"));
					currentHeader.setValue("Code", Header.getString("Code"));
					currentHeader.setValue("Message", Header.getString("Message"));
					currentHeader.setValue("PopupYn", Header.getString("PopupYn"));
					currentHeader.setValue("PopupTitle", Header.getString("PopupTitle"));

					HeadInfo.add(currentHeader);
					currentHeader = null;

					// This reads the header just added. With
					// several VCQ15 entries, each body depends on its own header's Code.
					String HeadCode = ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code");
					if(HeadCode.equals("200"))
					{
						JSONObject Body = item.getJSONObject("Body");
						JSONObject Detail = Body.getJSONObject("Detail");

						currentBody = new SgwVCQ15Entry();

						currentBody.setValue("CouponKey", Detail.getString("CouponKey"));
						currentBody.setValue("CouponId", Detail.getString("CouponId"));
						currentBody.setValue("CouponName", Detail.getString("CouponName"));
						currentBody.setValue("ViewType", Detail.getString("ViewType"));
						currentBody.setValue("StoreId", Detail.getString("StoreId"));
						currentBody.setValue("StoreName", Detail.getString("StoreName"));
                        currentBody.setValue("NfcType",Detail.getString("NfcType"));

						JSONArray ImageUrlArray = Detail.getJSONArray("ImageUrlList");
						String tmpImageUrs = "";
						// For example, ["a","b","c"] gives "a|b|c" and an empty array gives "".
						// The separator test looks at the joined string, so an empty first element
						// adds no separator: ["", "b"] gives "b".
						for (int j = 0; j < ImageUrlArray.length(); j++) {
							if(tmpImageUrs.isEmpty()) tmpImageUrs =  ImageUrlArray.get(j).toString();
							else tmpImageUrs = tmpImageUrs + "|" + ImageUrlArray.get(j);
						}
						currentBody.setValue("ImageUrlList", tmpImageUrs);
						
						currentBody.setValue("ImageUrl", Detail.getString("ImageUrl"));
						currentBody.setValue("CouponNo", Detail.getString("CouponNo"));
						currentBody.setValue("UsePlace", Detail.getString("UsePlace"));
						currentBody.setValue("Barcode", Detail.getString("Barcode"));
						currentBody.setValue("BarcodeType", Detail.getString("BarcodeType"));
						currentBody.setValue("ContentNo", Detail.getString("ContentNo"));
						currentBody.setValue("UseYn", Detail.getString("UseYn"));

						currentBody.setValue("StartDate", Detail.getString("StartDate"));
						currentBody.setValue("EndDate", Detail.getString("EndDate"));

						currentBody.setValue("Rate", Detail.getString("Rate"));

						JSONArray ThumbnailUrls = Detail.getJSONArray("ThumbnailUrlList");
						String tmpThumbnailUrls = "";
						for (int j = 0; j < ThumbnailUrls.length(); j++) {
							if(tmpThumbnailUrls.isEmpty()) tmpThumbnailUrls = ThumbnailUrls.getString(j);
							else tmpThumbnailUrls = tmpThumbnailUrls + "|" + ThumbnailUrls.getString(j);
						}
						currentBody.setValue("ThumbnailUrlList", tmpThumbnailUrls);

						currentBody.setValue("ThumbnailUrl", Detail.getString("ThumbnailUrl"));
						currentBody.setValue("SNSYn", Detail.getString("SNSYn"));
						currentBody.setValue("CouponType",Detail.getString("CouponType"));
						currentBody.setValue("Tel", Detail.getString("Tel"));
						currentBody.setValue("Url",Detail.getString("Url"));
						currentBody.setValue("PackageName", Detail.getString("PackageName"));
						currentBody.setValue("MarketType", Detail.getString("MarketType"));
						currentBody.setValue("MarketDetail", Detail.getString("MarketDetail"));
						currentBody.setValue("UsePlaceAddr", Detail.getString("UsePlaceAddr"));
						currentBody.setValue("UsePlaceLat", Detail.getString("UsePlaceLat"));
						currentBody.setValue("UsePlaceLng", Detail.getString("UsePlaceLng"));

						BodyInfo.add(currentBody);
						currentBody = null;
					}
				}
			}

			// This is reached only when every item parsed, and it returns true even if no item
			// matched and both lists are empty.
			bReturn = true;
		}
		catch(JSONException e)
		{
			e.printStackTrace();

			// The catch result depends on the first stored header, not the item that failed. If
			// that header has Code "500", a later failure still returns true; if it has "200", the
			// result is false.
			if(HeadInfo.size() == 0)
			{
				bReturn = false;
			}
			else
			{
				// A parsed header with a non-200 code still counts as a valid response
				String HeadCode = ((SgwEntryBase)HeadInfo.get(0)).getValue("Code");
				if(HeadCode.equals("200"))
				{
					bReturn = false;
				}
				else
				{
					bReturn = true;
				}
			}
		}

		return bReturn;
	}
}
