/*
 * Parses an "NfcSgw" JSON response and keeps the items whose Header ActionId is "VCQ20". Each
 * one's header goes into HeadInfo. When that header's Code is "200", the items of
 * Body.List.Contents each become an entry in BodyInfo, and the list-level continuation attributes
 * ContYn and ContKey are stamped onto every one of them. The boolean from parse() tells the caller
 * whether to trust the lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ20Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ20Parser {

	/**
	 * Both lists are filled only by parse() and are cleared at its start. Bodies from every "200"
	 * header are appended to the one BodyInfo list, one after another.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String  responseText = "";
	private JSONObject rootObject;

	private SgwEntryBase currentHeader;
	private SgwVCQ20Entry currentBody;

	public SgwVCQ20Parser(String responseText)
	{
		this.responseText = responseText;
	}
	public boolean parse()
	{
		HeadInfo.clear();
		BodyInfo.clear();

		boolean bRet = false;

		try {
			// Any JSONException from here on goes to the catch block, and entries added before it
			// stay in the lists.
			rootObject = new JSONObject(responseText);
			JSONArray nfcSgw = rootObject.getJSONArray("NfcSgw");
			for (int i = 0; i < nfcSgw.length(); i++) {
				JSONObject item = nfcSgw.getJSONObject(i);

				JSONObject Header = item.getJSONObject("Header");
				if (Header.getString("ActionId").equals("VCQ20")) {
					currentHeader = new SgwVCQ20Entry();
					currentHeader.setValue("ActionId", Header.getString("ActionId"));
					currentHeader.setValue("Code", Header.getString("Code"));
					currentHeader.setValue("Message", Header.getString("Message"));
					currentHeader.setValue("PopupYn", Header.getString("PopupYn"));
					currentHeader.setValue("PopupTitle", Header.getString("PopupTitle"));

					HeadInfo.add(currentHeader);
					currentHeader = null;

					// This checks the Code of the header just added.
					String HeadCode = ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code");
					if (HeadCode.equals("200")) {
						JSONObject Body = item.getJSONObject("Body");
						JSONObject List = Body.getJSONObject("List");
						JSONObject Attrib = List.getJSONObject("@Attribute");

						JSONArray Contents = List.getJSONArray("Contents");

						// ContYn and ContKey are read once per list and copied into each body
						// entry. For example, Count "3" yields three entries that share the same
						// ContYn and ContKey.
						String contYn = Attrib.getString("ContYn");
						String contKey = Attrib.getString("ContKey");
						// The Count attribute, not Contents.length(), bounds the loop. If Count is
						// larger, the missing index throws JSONException; if it is smaller, the
						// extra elements are skipped. A non-numeric Count throws
						// NumberFormatException, which this method does not catch.
						int MaxReplyVal = Integer.parseInt(Attrib.getString("Count"));
						for (int j = 0; j < MaxReplyVal; j++) {
							currentBody = new SgwVCQ20Entry();
							currentBody.setValue("ContYn", contYn);
							currentBody.setValue("ContKey", contKey);
							currentBody.setValue("CouponId", Contents.getJSONObject(j).getString("CouponId"));
							currentBody.setValue("CouponName", Contents.getJSONObject(j).getString("CouponName"));
							currentBody.setValue("ViewType", Contents.getJSONObject(j).getString("ViewType"));
							currentBody.setValue("StoreId", Contents.getJSONObject(j).getString("StoreId"));
							currentBody.setValue("StoreName", Contents.getJSONObject(j).getString("StoreName"));
							currentBody.setValue("Rate", Contents.getJSONObject(j).getString("Rate"));
							currentBody.setValue("NfcType", Contents.getJSONObject(j).getString("NfcType"));
							currentBody.setValue("DisplayType", Contents.getJSONObject(j).getString("DisplayType"));
							currentBody.setValue("ThumbnailUrl", Contents.getJSONObject(j).getString("ThumbnailUrl"));
							currentBody.setValue("Owner", Contents.getJSONObject(j).getString("Owner"));
							currentBody.setValue("StartDate", Contents.getJSONObject(j).getString("StartDate"));
							currentBody.setValue("EndDate", Contents.getJSONObject(j).getString("EndDate"));
							currentBody.setValue("PeriodType", Contents.getJSONObject(j).getString("PeriodType"));
							currentBody.setValue("Period", Contents.getJSONObject(j).getString("Period"));
							currentBody.setValue("UseYn", Contents.getJSONObject(j).getString("UseYn"));
							currentBody.setValue("NewType", Contents.getJSONObject(j).getString("NewType"));

							BodyInfo.add(currentBody);
							currentBody = null;
						}
					}
				}
			}
			// This result is true even when no item carried "VCQ20" and both lists are empty.
			bRet = true;
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			// The catch result depends on the first stored header: false when none was stored or
			// its Code is "200", and true for any other Code, whatever item actually failed.
			if(HeadInfo.size() == 0)
			{
				bRet = false;
			}
			else
			{
				// A parsed header with a non-200 code still counts as a valid response
				String HeadCode = ((SgwEntryBase) HeadInfo.get(0)).getValue("Code");
				if(HeadCode.equals("200"))
				{
					bRet = false;
				}
				else
				{
					bRet = true;
				}
			}
		}

		return bRet;
	}
}
