/*
 * Parses a JSON gateway response from the constructor's stream into public lists of header, coupon
 * and banner entries that callers read after parse returns. Each element of the root's NfcSgw
 * array yields one header in HeadInfo. When its Code is exactly "200", action VCQ23 adds coupons
 * to BodyVCQ23Info. Action VCQ24 reads a List array of banner groups and routes each banner, by
 * its group's LocType, into the Top, Left or Right list. Other action ids keep only their header,
 * and each parse call empties all five lists before reading.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ24Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ23_VCQ24Parser extends SgwParser{
	
	/**
	 * Root object of the most recent parse, replaced on each call.
	 */
	private JSONObject jObject;
	
	/**
	 * One header per NfcSgw element, in order, so index i matches message i.
	 */
	public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
	/**
	 * Coupon entries from successful VCQ23 messages, each with its message's ContYn and ContKey
	 * plus an IssueUrl.
	 */
	public ArrayList<SgwVCQ23Entry> BodyVCQ23Info = new ArrayList<SgwVCQ23Entry>();
	/**
	 * Banners from groups with LocType "01" go here, "02" to the Left list and "03" to the Right
	 * list. Groups with any other LocType build entries that land in none of the three.
	 */
	public ArrayList<SgwVCQ24Entry> BodyVCQ24TopInfo = new ArrayList<SgwVCQ24Entry>();
	public ArrayList<SgwVCQ24Entry> BodyVCQ24LeftInfo = new ArrayList<SgwVCQ24Entry>();
	public ArrayList<SgwVCQ24Entry> BodyVCQ24RightInfo = new ArrayList<SgwVCQ24Entry>();
	
	/**
	 * Working slot for the entry under construction; it is nulled after the entry is stored, so
	 * only the list keeps it.
	 */
	private SgwEntryBase MessageHeader;
	private SgwVCQ23Entry MessageVCQ23Body;
	private SgwVCQ24Entry MessageVCQ24Body;
	
	private InputStream stream = null;
	
	/**
	 * Only stores the stream; nothing is read until parse.
	 */
	public SgwVCQ23_VCQ24Parser(InputStream in) {
		stream = in;
	}
	
	/**
	 * Returns true when every message parses, or when a JSONException occurs after a first header
	 * with a Code other than "200" was stored; other JSONExceptions return false. Entries added
	 * before a failure stay in the lists.
	 */
	public boolean parse() {
		HeadInfo.clear();
		BodyVCQ23Info.clear();
		BodyVCQ24TopInfo.clear();
		BodyVCQ24LeftInfo.clear();
		BodyVCQ24RightInfo.clear();
		
		String jsonData = null;
		// The whole stream is read into one string before parsing begins.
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
				
				// HeadInfo was cleared at the start and gains one entry per pass, so get(i) is the
				// header just added; a non-"200" code skips the body.
				if(HeadInfo.get(i).getValue("Code").equals("200")) {
					if (HeadInfo.get(i).getValue("ActionId").equals("VCQ24")) {
						JSONObject jObjectBody = jObjectNfcSgw.getJSONObject("Body");
						// For VCQ24, List is an array of groups, each with its own @Attribute and
						// Contents, unlike the single List object read for VCQ23.
						JSONArray jObjectListArraylist = jObjectBody.getJSONArray("List");
						
						for (int l = 0; l < jObjectListArraylist.length(); l++) {
							JSONObject jObjectList = jObjectListArraylist.getJSONObject(l);
							JSONObject jObjectAttribute = jObjectList.getJSONObject("@Attribute");
							JSONArray jContentsArraylist = jObjectList.getJSONArray("Contents");
							
							// Count, not the Contents length, bounds the inner loop. Count "2"
							// with one entry throws JSONException at j = 1, and Count "0" reads
							// nothing from the group.
							int Count = Integer.parseInt(jObjectAttribute.getString("Count"));
							// LocType is read once per group and stamped on every banner of that
							// group.
							String LocType = jObjectAttribute.getString("LocType");
							for (int j = 0; j < Count; j++) {
								MessageVCQ24Body = new SgwVCQ24Entry();
								MessageVCQ24Body.setValue("LocType", LocType);
								MessageVCQ24Body.setValue("BannerName", jContentsArraylist.getJSONObject(j).getString("BannerName"));
								MessageVCQ24Body.setValue("BannerId", jContentsArraylist.getJSONObject(j).getString("BannerId"));
								MessageVCQ24Body.setValue("ImageUrl", jContentsArraylist.getJSONObject(j).getString("ImageUrl"));
								MessageVCQ24Body.setValue("TargetType", jContentsArraylist.getJSONObject(j).getString("TargetType"));
								MessageVCQ24Body.setValue("TargetContentType", jContentsArraylist.getJSONObject(j).getString("TargetContentType"));
								MessageVCQ24Body.setValue("TargetContentId", jContentsArraylist.getJSONObject(j).getString("TargetContentId"));
								MessageVCQ24Body.setValue("TargetContentName", jContentsArraylist.getJSONObject(j).getString("TargetContentName"));
								MessageVCQ24Body.setValue("TargetContentUrl", jContentsArraylist.getJSONObject(j).getString("TargetContentUrl"));
								MessageVCQ24Body.setValue("TargetLinkType", jContentsArraylist.getJSONObject(j).getString("TargetLinkType"));
								MessageVCQ24Body.setValue("TargetLinkWebUrl", jContentsArraylist.getJSONObject(j).getString("TargetLinkWebUrl"));
								MessageVCQ24Body.setValue("TargetLinkAppType", jContentsArraylist.getJSONObject(j).getString("TargetLinkAppType"));
								MessageVCQ24Body.setValue("TargetLinkAppUrl", jContentsArraylist.getJSONObject(j).getString("TargetLinkAppUrl"));
								MessageVCQ24Body.setValue("TargetLinkAppPackage", jContentsArraylist.getJSONObject(j).getString("TargetLinkAppPackage"));
								
								// sort banners by location type
								if (LocType.equals("01")) {
									BodyVCQ24TopInfo.add(MessageVCQ24Body);
								} else if (LocType.equals("02")) {
									BodyVCQ24LeftInfo.add(MessageVCQ24Body);
								} else if (LocType.equals("03")) {
									BodyVCQ24RightInfo.add(MessageVCQ24Body);
								}
								MessageVCQ24Body = null;
							}
						}
					} else if (HeadInfo.get(i).getValue("ActionId").equals("VCQ23")) {
						JSONObject jObjectBody = jObjectNfcSgw.getJSONObject("Body");
						JSONObject jObjectList = jObjectBody.getJSONObject("List");
						JSONObject jObjectAttribute = jObjectList.getJSONObject("@Attribute");
						JSONArray jContentsArraylist = jObjectList.getJSONArray("Contents");
						
						String ContYn = jObjectAttribute.getString("ContYn");
						String ContKey = jObjectAttribute.getString("ContKey");
						// The loop bound is the parsed Count attribute. If Count exceeds the
						// number of Contents entries, getJSONObject throws JSONException; if it is
						// smaller, the later entries are never read.
						int Count = Integer.parseInt(jObjectAttribute.getString("Count"));
						for (int j = 0; j < Count; j++) {
							MessageVCQ23Body = new SgwVCQ23Entry();
							// The list-level ContYn and ContKey are copied onto every coupon.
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
							// IssueUrl is read for every coupon, so a coupon without it throws and
							// ends the parse.
							MessageVCQ23Body.setValue("IssueUrl", jContentsArraylist.getJSONObject(j).getString("IssueUrl"));
							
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
