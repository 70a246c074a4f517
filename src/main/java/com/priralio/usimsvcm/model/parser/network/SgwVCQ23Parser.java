/*
 * Parses an "NfcSgw" JSON response and keeps the items whose Header ActionId is "VCQ23", adding
 * each such header to HeadInfo. For a header with Code "200", it reads Body.List and adds one
 * BodyInfo entry per coupon, using the Count attribute as the number of coupons. Each entry
 * carries the list's ContYn and ContKey together with the coupon's own fields, including distance,
 * coupon type and issue URL. Construct it with the text, call parse(), then read the lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ23Parser {

	/**
	 * Bodies from every "200" header are appended to the one BodyInfo list in array order. Nothing
	 * in an entry links it back to its header other than that order.
	 */
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String  responseText = "";
	private JSONObject rootObject;

	private SgwEntryBase currentHeader;
	private SgwVCQ23Entry currentBody;

	public SgwVCQ23Parser(String responseText)
	{
		this.responseText = responseText;
	}
	public boolean parse()
	{
		// Both lists are reset, so the results describe only the current text.
		HeadInfo.clear();
		BodyInfo.clear();

		boolean bRet = false;

		try {
			// A JSONException anywhere in the loop goes to the catch block, and the entries
			// already added remain.
			rootObject = new JSONObject(responseText);

			JSONArray nfcSgw = rootObject.getJSONArray("NfcSgw");
			for (int i = 0; i < nfcSgw.length(); i++)
			{
				JSONObject item = nfcSgw.getJSONObject(i);

				JSONObject Header = item.getJSONObject("Header");
				// Items with other ActionIds are skipped without adding anything.
				if (Header.getString("ActionId").equals("VCQ23"))
				{
					currentHeader = new SgwVCQ23Entry();

					currentHeader.setValue("ActionId", Header.getString("ActionId"));
					currentHeader.setValue("Code", Header.getString("Code"));
					currentHeader.setValue("Message", Header.getString("Message"));
					currentHeader.setValue("PopupYn", Header.getString("PopupYn"));
					currentHeader.setValue("PopupTitle", Header.getString("PopupTitle"));

					HeadInfo.add(currentHeader);
					currentHeader = null;

					// This reads the header just stored, so with several VCQ23 entries each
					// body depends on its own.
					String HeadCode = ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code");
					if (HeadCode.equals("200"))
					{
						JSONObject Body = item.getJSONObject("Body");
						JSONObject List = Body.getJSONObject("List");
						JSONObject Attrib = List.getJSONObject("@Attribute");

						JSONArray Contents = List.getJSONArray("Contents");

						// ContYn and ContKey sit on the list attributes and are copied into every
						// coupon entry of that list.
						String contYn = Attrib.getString("ContYn");
						String contKey = Attrib.getString("ContKey");
						// The loop runs Count times rather than Contents.length() times. For
						// example, Count "4" with three contents throws JSONException at index 3
						// after adding three entries. A non-numeric Count throws
						// NumberFormatException, which this method does not catch.
						int MaxReplyVal = Integer.parseInt(Attrib.getString("Count"));
						for (int j = 0; j < MaxReplyVal; j++)
						{
							currentBody = new SgwVCQ23Entry();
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
							// Distance, CouponType and IssueUrl are required here too; if any
							// coupon lacks one, getString throws and the parse stops at that
							// coupon.
							currentBody.setValue("Distance", Contents.getJSONObject(j).getString("Distance"));
							currentBody.setValue("CouponType", Contents.getJSONObject(j).getString("CouponType"));
							currentBody.setValue("IssueUrl", Contents.getJSONObject(j).getString("IssueUrl"));

							BodyInfo.add(currentBody);
							currentBody = null;
						}
					}
				}
			}
			// The result is true when the loop completes, even if no item matched.
			bRet = true;
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			// On failure the result is false when HeadInfo is empty or its first header's Code is
			// "200". Any other first Code gives true, even when a later item caused the exception.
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
