/*
 * Parses an "NfcSgw" JSON response and keeps the items whose Header ActionId is "VCQ17", storing
 * each header in HeadInfo as a plain SgwEntryBase. For a header with Code "200", it reads
 * Body.List and adds one BodyVCQ17Info entry per coupon, holding the coupon's id, key and use
 * flag. Call parse() after construction, then read the public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ17Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ17Parser {

	private String  responseText = "";

	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyVCQ17Info = new ArrayList();

	private JSONObject rootObject;

	private SgwEntryBase currentHeader;
	private SgwVCQ17Entry currentBody;

	public SgwVCQ17Parser(String responseText)
	{
		this.responseText = responseText;
	}

	public boolean parse()
	{
		HeadInfo.clear();
		// Both lists are emptied first, so each call reflects only the current text.
		BodyVCQ17Info.clear();
		boolean bRet = false;

		try {
			rootObject = new JSONObject(responseText);

			JSONArray nfcSgw =  rootObject.getJSONArray("NfcSgw");
			for (int i = 0; i < nfcSgw.length(); i++ ) {
				JSONObject item = nfcSgw.getJSONObject(i);

				JSONObject Header = item.getJSONObject("Header");
				String ActionId = Header.getString("ActionId");
				if (ActionId.equals("VCQ17")) {
						currentHeader = new SgwEntryBase();

					currentHeader.setValue("ActionId",  Header.getString("ActionId"));
					currentHeader.setValue("Code",  Header.getString("Code"));
					currentHeader.setValue("Message",  Header.getString("Message"));
					currentHeader.setValue("PopupYn",  Header.getString("PopupYn"));
					currentHeader.setValue("PopupTitle", Header.getString("PopupTitle"));

					HeadInfo.add(currentHeader);
					currentHeader = null;

					// This reads the header just stored, so each VCQ17 entry follows its
					// own code.
					String headCode = ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code");
					if (headCode.equals("200")) {

						JSONObject Body = item.getJSONObject("Body");
						JSONObject List= Body.getJSONObject("List");
						JSONObject Attrib = List.getJSONObject("@Attribute");

						JSONArray Contents = List.getJSONArray("Contents");
						// The loop count comes from the CouponCount attribute, not from
						// Contents.length(). If CouponCount is larger, getJSONObject throws
						// JSONException at the first missing index; if it is smaller, the extra
						// contents are ignored. For example, "2" with three contents adds two
						// entries. A non-numeric value throws NumberFormatException, which the
						// catch below does not handle, so it reaches the caller.
						int MaxReplyVal = Integer.parseInt(Attrib.getString("CouponCount"));
						for (int j = 0; j < MaxReplyVal; j++)
						{
							currentBody = new SgwVCQ17Entry();

							currentBody.setValue("CouponId",  Contents.getJSONObject(j).getString("CouponId"));
							currentBody.setValue("CouponKey",  Contents.getJSONObject(j).getString("CouponKey"));
							currentBody.setValue("UseYn",  Contents.getJSONObject(j).getString("UseYn"));
							BodyVCQ17Info.add(currentBody);
							currentBody = null;
						}
					}
				}
			}
			bRet = true;
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			// On failure the result is false when no header was stored. Otherwise it is true only
			// when the first stored header's Code is not "200".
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
