/*
 * Parses a server JSON reply from the constructor's stream into a list of header entries and six
 * per-action lists of body entries, which callers read from the public lists once parse() has run.
 * The reply holds an "NfcSgw" array; each element gives one header, and only when its Code is
 * "200" is its Body.List read, with the ActionId choosing which entry type and list to fill. Each
 * body branch walks "Contents" up to the count in the list's "@Attribute" and copies named string
 * fields into a new entry, with some fields decoded, filtered or replaced by constants. A private
 * helper normalises VGQ41 start and end dates.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ40Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ41Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Parser extends SgwParser {
	/**
	 * Holds one header per "NfcSgw" element in array order, so HeadInfo index i always matches
	 * element i: the header is added before any branch can skip the body.
	 */
	public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
	/**
	 * Each body list can gather entries from several "NfcSgw" elements that share an ActionId, in
	 * the order they appear.
	 */
	public ArrayList<SgwVGQ02Entry> BodyVGQ02Info = new ArrayList<SgwVGQ02Entry>();
	public ArrayList<SgwVGQ03Entry> BodyVGQ03Info = new ArrayList<SgwVGQ03Entry>();
	public ArrayList<SgwVGQ04Entry> BodyVGQ04Info = new ArrayList<SgwVGQ04Entry>();
	public ArrayList<SgwVGQ40Entry> BodyVGQ40Info = new ArrayList<SgwVGQ40Entry>();
	public ArrayList<SgwVGQ41Entry> BodyVGQ41Info = new ArrayList<SgwVGQ41Entry>();
	public ArrayList<SgwVGU01Entry> BodyVGU01Info = new ArrayList<SgwVGU01Entry>();

	/**
	 * Scratch references for the entry being built. Each is set to null once its entry is added,
	 * so none holds an entry between iterations.
	 */
	private SgwEntryBase			MessageHeader;

	private SgwVGQ02Entry		MessageVGQ02Body;
	private SgwVGQ03Entry		MessageVGQ03Body;
	private SgwVGQ04Entry		MessageVGQ04Body;
	private SgwVGQ40Entry		MessageVGQ40Body;
	private SgwVGQ41Entry		MessageVGQ41Body;
	private SgwVGU01Entry		MessageVGU01Body;

	/**
	 * Keeps the parsed root object after parse() returns; it is replaced on each call.
	 */
	private JSONObject				jObject;
	private InputStream				stream = null;
	
	/**
	 * Only stores the stream; nothing is read until parse() is called.
	 */
	public SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Parser(InputStream stream){
		this.stream = stream;
	}
	/**
	 * Returns true on a full parse. On a JSONException it returns true only when at least one
	 * header was read and the first header's Code is not "200"; otherwise it returns false.
	 */
	@Override
	public boolean parse() {

		// Clearing first means a repeated call replaces earlier results instead of adding to them.
		this.HeadInfo.clear();
		this.BodyVGQ02Info.clear();
		this.BodyVGQ03Info.clear();
		this.BodyVGQ04Info.clear();
		this.BodyVGQ40Info.clear();
		this.BodyVGQ41Info.clear();
		this.BodyVGU01Info.clear();


		int i = 0, j = 0;
		String data = convertStreamToString(stream);
		try {

			// Malformed text, or a missing key or wrong type in any getXxx call below, throws
			// JSONException and jumps to the catch. Lists keep whatever was added before the
			// failure.
			this.jObject = new JSONObject(data);

			// Header
			JSONArray nfcsgwarray = this.jObject.getJSONArray("NfcSgw");
			for (i = 0; i < nfcsgwarray.length(); i++) {
				JSONObject jsonobj = nfcsgwarray.getJSONObject(i);
				JSONObject headerobj = jsonobj.getJSONObject("Header");
				// All five header keys are required. A missing one fails the whole parse before
				// this header is added.
				MessageHeader = new SgwEntryBase();
				MessageHeader.setValue("ActionId", headerobj.getString("ActionId"));
				MessageHeader.setValue("Code", headerobj.getString("Code"));
				MessageHeader.setValue("Message", headerobj.getString("Message"));
				MessageHeader.setValue("PopupYn", headerobj.getString("PopupYn"));
				MessageHeader.setValue("PopupTitle", headerobj.getString("PopupTitle"));
				this.HeadInfo.add(MessageHeader);
				MessageHeader = null;

				// code가 200이 아니면 본문은 건너뜀
				if (this.HeadInfo.get(i).getValue("Code").equals("200") == false) {
					continue;
				}

				// ActionId picks the branch by exact, case-sensitive match. An ActionId matching
				// no branch leaves only its header, with no body entries.
				if (this.HeadInfo.get(i).getValue("ActionId").equals("VGQ02")) {
					JSONObject bodyobj = jsonobj.getJSONObject("Body");
					JSONObject listobj = bodyobj.getJSONObject("List");
					JSONObject attrobj = listobj.getJSONObject("@Attribute");
					JSONArray contentarray = listobj.getJSONArray("Contents");
					// The loop bound comes from the "Count" attribute, not from the array length.
					// A count larger than the array makes getJSONObject throw JSONException; a
					// smaller count leaves the trailing entries unread.
					int count = Integer.parseInt(attrobj.getString("Count"));
					String apdu = "";
					// These two names are read once per list and copied onto every VGQ02 entry
					// made from it.
					String enLastName = attrobj.getString("EnLastName");
					String enFirstName = attrobj.getString("EnFirstName");

					for (j = 0; j < count; j++) {

						apdu = contentarray.getJSONObject(j).getString("Apdu");

						// An entry whose Apdu contains any of these three substrings is dropped.
						// The rest of the list is still read, so the list can end up shorter than
						// Count.
						if (apdu.contains("00DCFF") || apdu.contains("00DC00") || apdu.contains("&")) {
							continue;
						}
						// Every listed key is required. A missing one throws and stops the parse
						// at this entry.
						MessageVGQ02Body = new SgwVGQ02Entry();
						MessageVGQ02Body.setValue("EnLastName", enLastName);
						MessageVGQ02Body.setValue("EnFirstName", enFirstName);
						MessageVGQ02Body.setValue("CardId", contentarray.getJSONObject(j).getString("CardId"));
						MessageVGQ02Body.setValue("CardName", contentarray.getJSONObject(j).getString("CardName"));
						MessageVGQ02Body.setValue("CardNickname", contentarray.getJSONObject(j).getString("CardNickname"));
						MessageVGQ02Body.setValue("StoreId", contentarray.getJSONObject(j).getString("StoreId"));
						MessageVGQ02Body.setValue("StoreName", contentarray.getJSONObject(j).getString("StoreName"));
						MessageVGQ02Body.setValue("ThumbnailUrl", contentarray.getJSONObject(j).getString("ThumbnailUrl"));
						MessageVGQ02Body.setValue("ImageUrl", contentarray.getJSONObject(j).getString("ImageUrl"));
						MessageVGQ02Body.setValue("CardChangeType", contentarray.getJSONObject(j).getString("CardChangeType"));
						MessageVGQ02Body.setValue("NfcType", contentarray.getJSONObject(j).getString("NfcType"));
						MessageVGQ02Body.setValue("Barcode", contentarray.getJSONObject(j).getString("Barcode"));
						MessageVGQ02Body.setValue("BarcodeType", contentarray.getJSONObject(j).getString("BarcodeType"));
						MessageVGQ02Body.setValue("ContentNo", contentarray.getJSONObject(j).getString("ContentNo"));
						MessageVGQ02Body.setValue("Apdu", contentarray.getJSONObject(j).getString("Apdu"));
						MessageVGQ02Body.setValue("StartDate", contentarray.getJSONObject(j).getString("StartDate"));
						MessageVGQ02Body.setValue("EndDate", contentarray.getJSONObject(j).getString("EndDate"));
						MessageVGQ02Body.setValue("ContentStatus", contentarray.getJSONObject(j).getString("ContentStatus"));
						MessageVGQ02Body.setValue("ViewType", contentarray.getJSONObject(j).getString("ViewType"));
						MessageVGQ02Body.setValue("NewType", contentarray.getJSONObject(j).getString("NewType"));

						this.BodyVGQ02Info.add(MessageVGQ02Body);
						MessageVGQ02Body = null;

					}
				} else if (this.HeadInfo.get(i).getValue("ActionId").equals("VGQ03")) {
					JSONObject bodyobj = jsonobj.getJSONObject("Body");
					JSONObject listobj = bodyobj.getJSONObject("List");
					JSONObject attrobj = listobj.getJSONObject("@Attribute");

					JSONArray contentarray = listobj.getJSONArray("Contents");
					int count = Integer.parseInt(attrobj.getString("Count"));
					String apdu = "";

					for (j = 0; j < count; j++) {

						// VGQ03 applies the same Apdu filter as VGQ02 before building coupon
						// entries.
						apdu = contentarray.getJSONObject(j).getString("Apdu");

						if (apdu.contains("00DCFF") || apdu.contains("00DC00") || apdu.contains("&")) {
							continue;
						}
						
						MessageVGQ03Body = new SgwVGQ03Entry();
						MessageVGQ03Body.setValue("CouponId", contentarray.getJSONObject(j).getString("CouponId"));
						MessageVGQ03Body.setValue("CouponKey", contentarray.getJSONObject(j).getString("CouponKey"));
						MessageVGQ03Body.setValue("CouponName", contentarray.getJSONObject(j).getString("CouponName"));
						MessageVGQ03Body.setValue("StoreId", contentarray.getJSONObject(j).getString("StoreId"));
						MessageVGQ03Body.setValue("StoreName", contentarray.getJSONObject(j).getString("StoreName"));
						MessageVGQ03Body.setValue("ThumbnailUrl", contentarray.getJSONObject(j).getString("ThumbnailUrl"));
						MessageVGQ03Body.setValue("ImageUrl", contentarray.getJSONObject(j).getString("ImageUrl"));
						MessageVGQ03Body.setValue("CouponNo", contentarray.getJSONObject(j).getString("CouponNo"));
						MessageVGQ03Body.setValue("NfcType", contentarray.getJSONObject(j).getString("NfcType"));
						MessageVGQ03Body.setValue("Rate", contentarray.getJSONObject(j).getString("Rate"));
						MessageVGQ03Body.setValue("Barcode", contentarray.getJSONObject(j).getString("Barcode"));
						MessageVGQ03Body.setValue("BarcodeType", contentarray.getJSONObject(j).getString("BarcodeType"));
						MessageVGQ03Body.setValue("ContentNo", contentarray.getJSONObject(j).getString("ContentNo"));
						MessageVGQ03Body.setValue("Apdu", contentarray.getJSONObject(j).getString("Apdu"));
						MessageVGQ03Body.setValue("StartDate", contentarray.getJSONObject(j).getString("StartDate"));
						MessageVGQ03Body.setValue("EndDate", contentarray.getJSONObject(j).getString("EndDate"));
						MessageVGQ03Body.setValue("ContentStatus", contentarray.getJSONObject(j).getString("ContentStatus"));
						MessageVGQ03Body.setValue("ViewType", contentarray.getJSONObject(j).getString("ViewType"));
						MessageVGQ03Body.setValue("UseYn", contentarray.getJSONObject(j).getString("UseYn"));
						MessageVGQ03Body.setValue("NewType", contentarray.getJSONObject(j).getString("NewType"));
						MessageVGQ03Body.setValue("CouponType", contentarray.getJSONObject(j).getString("CouponType"));
						MessageVGQ03Body.setValue("ReIssueType", contentarray.getJSONObject(j).getString("ReIssueType"));

						this.BodyVGQ03Info.add(MessageVGQ03Body);
						MessageVGQ03Body = null;

					}

				} else if (this.HeadInfo.get(i).getValue("ActionId").equals("VGQ04")) {
					JSONObject bodyobj = jsonobj.getJSONObject("Body");
					JSONObject listobj = bodyobj.getJSONObject("List");
					JSONObject attrobj = listobj.getJSONObject("@Attribute");
					JSONArray contentarray = listobj.getJSONArray("Contents");
					int count = Integer.parseInt(attrobj.getString("Count"));

					// Unlike VGQ02 and VGQ03, VGQ04 has no Apdu filter, so each of the Count
					// contents becomes an entry.
					for (j = 0; j < count; j++) {
						MessageVGQ04Body = new SgwVGQ04Entry();
						MessageVGQ04Body.setValue("StampId", contentarray.getJSONObject(j).getString("StampId"));
						MessageVGQ04Body.setValue("StampName", contentarray.getJSONObject(j).getString("StampName"));
						MessageVGQ04Body.setValue("StoreId", contentarray.getJSONObject(j).getString("StoreId"));
						MessageVGQ04Body.setValue("StoreName", contentarray.getJSONObject(j).getString("StoreName"));
						MessageVGQ04Body.setValue("ThumbnailUrl", contentarray.getJSONObject(j).getString("ThumbnailUrl"));
						MessageVGQ04Body.setValue("ImageUrl", contentarray.getJSONObject(j).getString("ImageUrl"));
						MessageVGQ04Body.setValue("StampNo", contentarray.getJSONObject(j).getString("StampNo"));
						MessageVGQ04Body.setValue("StartDate", contentarray.getJSONObject(j).getString("StartDate"));
						MessageVGQ04Body.setValue("EndDate", contentarray.getJSONObject(j).getString("EndDate"));
						MessageVGQ04Body.setValue("ConfirmType", contentarray.getJSONObject(j).getString("ConfirmType"));
						MessageVGQ04Body.setValue("ContentStatus", contentarray.getJSONObject(j).getString("ContentStatus"));
						MessageVGQ04Body.setValue("ViewType", contentarray.getJSONObject(j).getString("ViewType"));
						MessageVGQ04Body.setValue("NewType", contentarray.getJSONObject(j).getString("NewType"));
						
						this.BodyVGQ04Info.add(MessageVGQ04Body);
						MessageVGQ04Body = null;
						
					}
				} else if (this.HeadInfo.get(i).getValue("ActionId").equals("VGQ40")) {
					JSONObject bodyobj = jsonobj.getJSONObject("Body");
					JSONObject listobj = bodyobj.getJSONObject("List");
					JSONObject attrobj = listobj.getJSONObject("@Attribute");
					JSONArray contentarray = listobj.getJSONArray("Contents");
					int count = Integer.parseInt(attrobj.getString("Count"));

					for (j = 0; j < count; j++) {
						MessageVGQ40Body = new SgwVGQ40Entry();
						MessageVGQ40Body.setValue("CardId", contentarray.getJSONObject(j).getString("CardId"));
						// CardName and Memo pass through StringUtils.convertBase64ToString before
						// storage. Other fields are stored as received.
						MessageVGQ40Body.setValue("CardName", StringUtils.convertBase64ToString(contentarray.getJSONObject(j).getString("CardName")));
						MessageVGQ40Body.setValue("Barcode", contentarray.getJSONObject(j).getString("Barcode"));
						MessageVGQ40Body.setValue("BarcodeType", contentarray.getJSONObject(j).getString("BarcodeType"));
						MessageVGQ40Body.setValue("ContentNo", contentarray.getJSONObject(j).getString("ContentNo"));
						MessageVGQ40Body.setValue("ThumbnailUrl", contentarray.getJSONObject(j).getString("ThumbnailUrl"));
						MessageVGQ40Body.setValue("ImageUrl", contentarray.getJSONObject(j).getString("ImageUrl"));
						MessageVGQ40Body.setValue("Memo", StringUtils.convertBase64ToString(contentarray.getJSONObject(j).getString("Memo")));
						MessageVGQ40Body.setValue("RegisterYn", contentarray.getJSONObject(j).getString("RegisterYn"));
						MessageVGQ40Body.setValue("DirectMembershipType", contentarray.getJSONObject(j).getString("DirectMembershipType"));
						// These two values are fixed for every VGQ40 entry and do not come from
						// the JSON.
						MessageVGQ40Body.setValue("RegisterSyncStatus", "Y");
						MessageVGQ40Body.setValue("NfcType", "30");
						
						this.BodyVGQ40Info.add(MessageVGQ40Body);
						MessageVGQ40Body = null;
						
					}
				} else if (this.HeadInfo.get(i).getValue("ActionId").equals("VGQ41")) {
					JSONObject bodyobj = jsonobj.getJSONObject("Body");
					JSONObject listobj = bodyobj.getJSONObject("List");
					JSONObject attrobj = listobj.getJSONObject("@Attribute");
					JSONArray contentarray = listobj.getJSONArray("Contents");
					int count = Integer.parseInt(attrobj.getString("Count"));

					for (j = 0; j < count; j++) {
						MessageVGQ41Body = new SgwVGQ41Entry();
						MessageVGQ41Body.setValue("CouponId", contentarray.getJSONObject(j).getString("CouponId"));
						MessageVGQ41Body.setValue("CouponKey", contentarray.getJSONObject(j).getString("CouponKey"));
						// CouponName, Memo, UsePlace and CouponMenual go through
						// convertBase64ToString, while Barcode and ContentNo go through
						// getNumberAndEngForm.
						MessageVGQ41Body.setValue("CouponName", StringUtils.convertBase64ToString(contentarray.getJSONObject(j).getString("CouponName")));
						MessageVGQ41Body.setValue("Barcode", StringUtils.getNumberAndEngForm(contentarray.getJSONObject(j).getString("Barcode")));
						MessageVGQ41Body.setValue("BarcodeType", contentarray.getJSONObject(j).getString("BarcodeType"));
						MessageVGQ41Body.setValue("ContentNo", StringUtils.getNumberAndEngForm(contentarray.getJSONObject(j).getString("ContentNo")));
						MessageVGQ41Body.setValue("ImageUrl", contentarray.getJSONObject(j).getString("ImageUrl"));
						MessageVGQ41Body.setValue("ThumbnailUrl", contentarray.getJSONObject(j).getString("ThumbnailUrl"));
						// EndDate and StartDate are trimmed and then normalised by
						// checkExpirerDateString, so either may be stored as "" or with "2359"
						// appended.
						MessageVGQ41Body.setValue("EndDate", checkExpirerDateString(contentarray.getJSONObject(j).getString("EndDate").trim()));
						MessageVGQ41Body.setValue("Memo", StringUtils.convertBase64ToString(contentarray.getJSONObject(j).getString("Memo")));
						// RegisterYn, RegisterSyncStatus and NfcType are constants for VGQ41, so
						// any such keys in the content are ignored.
						MessageVGQ41Body.setValue("RegisterYn", "Y");
						MessageVGQ41Body.setValue("RegisterSyncStatus", "Y");
						MessageVGQ41Body.setValue("NfcType", "30");
						// Origin is only trimmed, with no other conversion.
						MessageVGQ41Body.setValue("Origin", contentarray.getJSONObject(j).getString("Origin").trim());
						MessageVGQ41Body.setValue("StartDate", checkExpirerDateString(contentarray.getJSONObject(j).getString("StartDate").trim()));
						MessageVGQ41Body.setValue("UsePlace", StringUtils.convertBase64ToString(contentarray.getJSONObject(j).getString("UsePlace")));
						MessageVGQ41Body.setValue("CouponMenual", StringUtils.convertBase64ToString(contentarray.getJSONObject(j).getString("CouponMenual")));
						
						this.BodyVGQ41Info.add(MessageVGQ41Body);
						MessageVGQ41Body = null;
						
					}
				} else if (this.HeadInfo.get(i).getValue("ActionId").equals("VGU01")) {
					JSONObject bodyobj = jsonobj.getJSONObject("Body");
					JSONObject listobj = bodyobj.getJSONObject("List");
					JSONObject attrobj = listobj.getJSONObject("@Attribute");
					JSONArray contentarray = listobj.getJSONArray("Contents");
					int count = Integer.parseInt(attrobj.getString("Count"));

					// VGU01 copies each field verbatim, with no filtering, decoding or constants.
					for (j = 0; j < count; j++) {
						MessageVGU01Body = new SgwVGU01Entry();
						MessageVGU01Body.setValue("GiftUCouponId", contentarray.getJSONObject(j).getString("GiftUCouponId"));
						MessageVGU01Body.setValue("GiftUCouponKey", contentarray.getJSONObject(j).getString("GiftUCouponKey"));
						MessageVGU01Body.setValue("CouponName", contentarray.getJSONObject(j).getString("CouponName"));
						MessageVGU01Body.setValue("CouponNo", contentarray.getJSONObject(j).getString("CouponNo"));
						MessageVGU01Body.setValue("StoreName", contentarray.getJSONObject(j).getString("StoreName"));
						MessageVGU01Body.setValue("ThumbnailUrl", contentarray.getJSONObject(j).getString("ThumbnailUrl"));
						MessageVGU01Body.setValue("NfcType", contentarray.getJSONObject(j).getString("NfcType"));
						MessageVGU01Body.setValue("Rate", contentarray.getJSONObject(j).getString("Rate"));
						MessageVGU01Body.setValue("Barcode", contentarray.getJSONObject(j).getString("Barcode"));
						MessageVGU01Body.setValue("BarcodeType", contentarray.getJSONObject(j).getString("BarcodeType"));
						MessageVGU01Body.setValue("StartDate", contentarray.getJSONObject(j).getString("StartDate"));
						MessageVGU01Body.setValue("EndDate", contentarray.getJSONObject(j).getString("EndDate"));
						MessageVGU01Body.setValue("IssueCode", contentarray.getJSONObject(j).getString("IssueCode"));
						MessageVGU01Body.setValue("ContentStatus", contentarray.getJSONObject(j).getString("ContentStatus"));
						MessageVGU01Body.setValue("ReIssueType", contentarray.getJSONObject(j).getString("ReIssueType"));
						
						this.BodyVGU01Info.add(MessageVGU01Body);
						MessageVGU01Body = null;
						
					}
				}
			}

		} catch (JSONException e) {
			// Reaching this block means parsing stopped partway. The result depends only on what
			// was read before the failure.
			e.printStackTrace();
			// The failure came before any header was complete, for example unparsable text or no
			// "NfcSgw" array, so this counts as a failure.
			if (this.HeadInfo.size() == 0) {
				return false;
			}
			// The first header is non-success, so its body was skipped; the failure came from a
			// later element, and the call still reports true. Only index 0 is checked, whatever
			// the other headers hold.
			if (this.HeadInfo.get(0).getValue("Code").equals("200") == false) {
				return true;
			}
			// A JSONException after a successful first header, for example inside a body list,
			// reports failure.
			return false;
		}
		return true;

	}

	/*
	 * YYYYMMDD 형식이 아닌 값이 내려오면 유효기간을 빈값으로 처리 함
	 * (6자리는 앞에 "20"을 붙이고, 8자리는 뒤에 "2359"를 붙임)
	 */
	private String checkExpirerDateString(String expirerDate) {
		// StringUtils.getNumberForm is applied first, and every later length check and comparison
		// uses its result, not the raw input.
		String returnDate = StringUtils.getNumberForm(expirerDate);
		// A 6-character result is widened to 8 characters by the "20" prefix, so it can pass the
		// 8-character yyyyMMdd check below.
		if (returnDate.length() == 6) {
			returnDate = "20" + returnDate;
		}

		// Round trip: parse with yyyyMMdd, then format with the same pattern. A value survives
		// only if this reproduces it exactly.
		String strNewDate = TimeUtility.convertToString(TimeUtility.convertToDate(returnDate, "yyyyMMdd"), "yyyyMMdd");

		// Any mismatch, for example a 7-character value or a month or day the formatter renders
		// differently, blanks the date instead of storing a reshaped one.
		if (!strNewDate.equals(returnDate)) {
			returnDate = "";
		} else if (returnDate.length() == 8) {
			// Only a matching 8-character value gets "2359" appended, giving a 12-character
			// string. A 6-character input therefore ends as "20", six digits, then "2359".
			returnDate = returnDate + "2359";
		}

		return returnDate;
	}
}
