/*
 * Parses an "NfcSgw" JSON response of banner data. Unlike its sibling parsers, it stores the
 * header of every item in HeadInfo, whatever its ActionId. For each header with Code "200", every
 * element of Body.List.Contents becomes a BodyInfo entry with the banner's name, id, location
 * type, image and target-link fields. parse() returns whether the response can be used.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ22Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ22Parser {
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();

	private String responseText = "";
	private JSONObject rootObject;

	private SgwEntryBase currentHeader;
	private SgwVCQ22Entry currentBody;

	public SgwVCQ22Parser(String responseText)
	{
		this.responseText = responseText;
	}

	public boolean parse()
	{
		// Clearing first keeps results from one call from mixing with the next.
		HeadInfo.clear();
		BodyInfo.clear();
		boolean bRet = false;

		try {
			rootObject = new JSONObject(responseText);

			JSONArray nfcSgw = rootObject.getJSONArray("NfcSgw");
			for (int i = 0; i < nfcSgw.length(); i++)
			{
				JSONObject item = nfcSgw.getJSONObject(i);

				JSONObject Header = item.getJSONObject("Header");
				// No ActionId check is made, so items of any action contribute a header and, if
				// their Code is "200", banner bodies.
				currentHeader = new SgwVCQ22Entry();

				currentHeader.setValue("ActionId", Header.getString("ActionId"));
				currentHeader.setValue("Code", Header.getString("Code"));
				currentHeader.setValue("Message", Header.getString("Message"));
				currentHeader.setValue("PopupYn", Header.getString("PopupYn"));
				currentHeader.setValue("PopupTitle", Header.getString("PopupTitle"));

				HeadInfo.add(currentHeader);
				currentHeader = null;

				// This checks the current entry's own Code. If that code is not "200", no
				// body is read for this entry.
				String HeadCode = ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code");
				if (HeadCode.equals("200"))
				{
					JSONObject Body = item.getJSONObject("Body");
					JSONObject List = Body.getJSONObject("List");
					JSONArray Contents = List.getJSONArray("Contents");

					// Here the loop is bounded by Contents.length(), so every element is read and
					// an empty array adds no body. A missing field in any element throws
					// JSONException, which leaves the earlier entries in place.
					for (int j = 0; j < Contents.length(); j++)
					{
						currentBody = new SgwVCQ22Entry();
						currentBody.setValue("BannerName", Contents.getJSONObject(j).getString("BannerName"));
						currentBody.setValue("BannerId", Contents.getJSONObject(j).getString("BannerId"));
						currentBody.setValue("LocType", Contents.getJSONObject(j).getString("LocType"));
						currentBody.setValue("ImageUrl", Contents.getJSONObject(j).getString("ImageUrl"));
						currentBody.setValue("TargetType", Contents.getJSONObject(j).getString("TargetType"));
						currentBody.setValue("TargetContentType", Contents.getJSONObject(j).getString("TargetContentType"));
						currentBody.setValue("TargetContentId", Contents.getJSONObject(j).getString("TargetContentId"));
						currentBody.setValue("TargetContentName", Contents.getJSONObject(j).getString("TargetContentName"));
						currentBody.setValue("TargetLinkType", Contents.getJSONObject(j).getString("TargetLinkType"));
						currentBody.setValue("TargetLinkWebUrl", Contents.getJSONObject(j).getString("TargetLinkWebUrl"));
						currentBody.setValue("TargetLinkAppType", Contents.getJSONObject(j).getString("TargetLinkAppType"));
						currentBody.setValue("TargetLinkAppUrl", Contents.getJSONObject(j).getString("TargetLinkAppUrl"));
						currentBody.setValue("TargetLinkAppPackage", Contents.getJSONObject(j).getString("TargetLinkAppPackage"));

						BodyInfo.add(currentBody);
						currentBody = null;
					}
				}
			}
			// This is true when every item parsed, including an empty NfcSgw array that leaves
			// both lists empty.
			bRet = true;
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			// bRet is still false from its initial value here. Only a first stored header whose
			// Code is not "200" turns a failed parse into true. An empty HeadInfo, or a first
			// header of "200", leaves it false.
			if(HeadInfo.size() == 0)
			{
				bRet = false;
			}
			else
			{
				// A parsed header with a non-200 code still counts as a valid response
				String HeadCode = ((SgwEntryBase) HeadInfo.get(0)).getValue("Code");

				if(!HeadCode.equals("200"))
				{
					bRet = true;
				}
			}
		}

		return bRet;
	}
}
