/*
 * Turns a JSON gateway response, read from the stream given to the constructor, into entry objects
 * held in public lists that callers read after parse returns. The root's NfcSgw array holds
 * messages, and each message's Header becomes one SgwEntryBase in HeadInfo. Only when that
 * header's Code is exactly "200" is its Body read: action VCQ22 yields banner entries and action
 * VCQ23 yields coupon entries. Headers with any other action id are kept without body data. Each
 * parse call empties all three lists first, so they hold only the latest response.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ22Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ22_VCQ23Parser extends SgwParser{
	
	/**
	 * Root object of the most recent parse, replaced on each call.
	 */
	private JSONObject jObject;
	
	/**
	 * One header entry per element of the NfcSgw array, in array order, so index i matches message
	 * i of the response.
	 */
	public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
	/**
	 * Banner entries from every successful VCQ22 message, appended in the order of each Contents
	 * array.
	 */
	public ArrayList<SgwVCQ22Entry> BodyVCQ22Info = new ArrayList<SgwVCQ22Entry>();
	/**
	 * Coupon entries from every successful VCQ23 message; each carries that message's ContYn and
	 * ContKey.
	 */
	public ArrayList<SgwVCQ23Entry> BodyVCQ23Info = new ArrayList<SgwVCQ23Entry>();
	
	/**
	 * Working slot for the entry under construction; it is set to null once the entry is added to
	 * its list, so only the list keeps it.
	 */
	private SgwEntryBase MessageHeader;
	private SgwVCQ22Entry MessageVCQ22Body;
	private SgwVCQ23Entry MessageVCQ23Body;
	
	private InputStream stream = null;
	
	/**
	 * Only stores the stream; nothing is read until parse.
	 */
	public SgwVCQ22_VCQ23Parser(InputStream in) {
		stream = in;
	}
	
	/**
	 * Returns true when every message parses, or when a JSONException occurs after a first header
	 * with a Code other than "200" was stored; other JSONExceptions return false. Entries added
	 * before a failure stay in the lists.
	 */
	public boolean parse() {
		HeadInfo.clear();
		BodyVCQ22Info.clear();
		BodyVCQ23Info.clear();
		
		String jsonData = null;
		// The whole stream is read into one string before any JSON parsing begins.
		jsonData = convertStreamToString(stream);
		
		try {
			jObject = new JSONObject(jsonData);
			
			// getJSONArray, getJSONObject and getString throw JSONException for a missing key, so
			// any absent field ends the whole parse in the catch block.
			JSONArray NfcSgwArray = jObject.getJSONArray("NfcSgw");
			int NfcSgwLength = NfcSgwArray.length();
			for(int i = 0; i < NfcSgwLength; i++){
				JSONObject jObjectNfcSgw = NfcSgwArray.getJSONObject(i);
				JSONObject jObjectHeader = jObjectNfcSgw.getJSONObject("Header");
				
				MessageHeader = new SgwEntryBase();
				MessageHeader.setValue("ActionId", jObjectHeader.getString("ActionId"));
				MessageHeader.setValue("Code", jObjectHeader.getString("Code"));
				MessageHeader.setValue("Message", jObjectHeader.getString("Message"));
				MessageHeader.setValue("PopupYn", jObjectHeader.getString("PopupYn"));
				MessageHeader.setValue("PopupTitle", jObjectHeader.getString("PopupTitle"));
				
				HeadInfo.add(MessageHeader);
				MessageHeader = null;
				
				// HeadInfo was cleared at the start and gains exactly one entry per pass, so
				// get(i) is the header just added; a non-"200" code skips the body entirely.
				if(HeadInfo.get(i).getValue("Code").equals("200")) {
					if (HeadInfo.get(i).getValue("ActionId").equals("VCQ22")) {
						JSONObject jObjectBody = jObjectNfcSgw.getJSONObject("Body");
						JSONObject jObjectList = jObjectBody.getJSONObject("List");
						JSONArray jContentsArraylist = jObjectList.getJSONArray("Contents");
						
						// The bound is the real Contents length, so an empty array yields no
						// banners and no error.
						for (int j = 0; j < jContentsArraylist.length(); j++) {
							MessageVCQ22Body = new SgwVCQ22Entry();
							MessageVCQ22Body.setValue("BannerName", jContentsArraylist.getJSONObject(j).getString("BannerName"));
							MessageVCQ22Body.setValue("BannerId", jContentsArraylist.getJSONObject(j).getString("BannerId"));
							MessageVCQ22Body.setValue("LocType", jContentsArraylist.getJSONObject(j).getString("LocType"));
							MessageVCQ22Body.setValue("ImageUrl", jContentsArraylist.getJSONObject(j).getString("ImageUrl"));
							MessageVCQ22Body.setValue("TargetType", jContentsArraylist.getJSONObject(j).getString("TargetType"));
							MessageVCQ22Body.setValue("TargetContentType", jContentsArraylist.getJSONObject(j).getString("TargetContentType"));
							MessageVCQ22Body.setValue("TargetContentId", jContentsArraylist.getJSONObject(j).getString("TargetContentId"));
							MessageVCQ22Body.setValue("TargetContentName", jContentsArraylist.getJSONObject(j).getString("TargetContentName"));
							MessageVCQ22Body.setValue("TargetLinkType", jContentsArraylist.getJSONObject(j).getString("TargetLinkType"));
							MessageVCQ22Body.setValue("TargetLinkWebUrl", jContentsArraylist.getJSONObject(j).getString("TargetLinkWebUrl"));
							MessageVCQ22Body.setValue("TargetLinkAppType", jContentsArraylist.getJSONObject(j).getString("TargetLinkAppType"));
							MessageVCQ22Body.setValue("TargetLinkAppUrl", jContentsArraylist.getJSONObject(j).getString("TargetLinkAppUrl"));
							MessageVCQ22Body.setValue("TargetLinkAppPackage", jContentsArraylist.getJSONObject(j).getString("TargetLinkAppPackage"));
							
							BodyVCQ22Info.add(MessageVCQ22Body);
							MessageVCQ22Body = null;
						}
					} else if (HeadInfo.get(i).getValue("ActionId").equals("VCQ23")) {
						JSONObject jObjectBody = jObjectNfcSgw.getJSONObject("Body");
						JSONObject jObjectList = jObjectBody.getJSONObject("List");
						JSONObject jObjectAttribute = jObjectList.getJSONObject("@Attribute");
						JSONArray jContentsArraylist = jObjectList.getJSONArray("Contents");
						
						String ContYn = jObjectAttribute.getString("ContYn");
						String ContKey = jObjectAttribute.getString("ContKey");
						// The bound here is the Count attribute parsed from a string, not the
						// array size. With Count "3" and two Contents entries, getJSONObject(2)
						// throws JSONException; with Count "1" only the first entry is read.
						int Count = Integer.parseInt(jObjectAttribute.getString("Count"));
						for (int j = 0; j < Count; j++) {
							MessageVCQ23Body = new SgwVCQ23Entry();
							// The list-level ContYn and ContKey are copied onto every coupon, so
							// each entry carries them without the attribute object.
							MessageVCQ23Body.setValue("ContYn", ContYn);
							MessageVCQ23Body.setValue("ContKey", ContKey);
							MessageVCQ23Body.setValue("CouponId", jContentsArraylist.getJSONObject(j).getString("CouponId"));
							MessageVCQ23Body.setValue("CouponName", jContentsArraylist.getJSONObject(j).getString("CouponName"));
							MessageVCQ23Body.setValue("ViewType", jContentsArraylist.getJSONObject(j).getString("ViewType"));
							MessageVCQ23Body.setValue("StoreId", jContentsArraylist.getJSONObject(j).getString("StoreId"));
							MessageVCQ23Body.setValue("StoreName", jContentsArraylist.getJSONObject(j).getString("StoreName"));
							MessageVCQ23Body.setValue("Rate", jContentsArraylist.getJSONObject(j).getString("Rate"));
							MessageVCQ23Body.setValue("NfcType", jContentsArraylist.getJSONObject(j).getString("NfcType"));
							MessageVCQ23Body.setValue("DisplayType", jContentsArraylist.getJSONObject(j).getString("DisplayType"));
							MessageVCQ23Body.setValue("ThumbnailUrl", jContentsArraylist.getJSONObject(j).getString("ThumbnailUrl"));
							MessageVCQ23Body.setValue("Owner", jContentsArraylist.getJSONObject(j).getString("Owner"));
							MessageVCQ23Body.setValue("StartDate", jContentsArraylist.getJSONObject(j).getString("StartDate"));
							MessageVCQ23Body.setValue("EndDate",jContentsArraylist.getJSONObject(j).getString("EndDate"));
							MessageVCQ23Body.setValue("PeriodType", jContentsArraylist.getJSONObject(j).getString("PeriodType"));
							MessageVCQ23Body.setValue("Period", jContentsArraylist.getJSONObject(j).getString("Period"));
							MessageVCQ23Body.setValue("UseYn", jContentsArraylist.getJSONObject(j).getString("UseYn"));
							MessageVCQ23Body.setValue("NewType", jContentsArraylist.getJSONObject(j).getString("NewType"));
							MessageVCQ23Body.setValue("Distance", jContentsArraylist.getJSONObject(j).getString("Distance"));
							MessageVCQ23Body.setValue("CouponType", jContentsArraylist.getJSONObject(j).getString("CouponType"));
							
							BodyVCQ23Info.add(MessageVCQ23Body);
							MessageVCQ23Body = null;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// an error header parsed before the failure still counts as a valid response
			if( HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200")) {
				return true;
			}
			return false;
		}
		return true;
	}
	
}
