/*
 * Reads a JSON payload from the stream given to the constructor and walks each element of its
 * "NfcSgw" array. For every element it records the header, and for headers whose Code is "200" it
 * also records body entries, sorted by ActionId into one of five public lists. Callers construct
 * the parser with a stream, call parse(), and then read HeadInfo and the Body lists. parse clears
 * every list first, so the lists hold only the results of the latest call. HeadInfo index i
 * matches array element i, while each body list gathers entries from every element flatly. The
 * private checkExpirerDateString normalizes the VGQ41 date fields.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ40Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ41Entry;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Parser extends SgwParser{
	/**
	 * Scratch references for one entry at a time. Each is created, filled, added to its list and
	 * nulled within a single loop pass, so no entry state carries over to the next iteration.
	 */
	private SgwEntryBase MessageHeader;
	private SgwVGQ02Entry MessageVGQ02Body;
	private SgwVGQ03Entry MessageVGQ03Body;
	private SgwVGQ04Entry MessageVGQ04Body;
	private SgwVGQ40Entry MessageVGQ40Body;
	private SgwVGQ41Entry MessageVGQ41Body;
	/**
	 * Holds the root of the most recently parsed payload. It is read only inside parse.
	 */
	private JSONObject jObject;
	
	/**
	 * One header per NfcSgw element, kept in array order and including non-200 headers. parse
	 * finds the current header with HeadInfo.get(i), which holds only because each iteration adds
	 * exactly one header before that lookup.
	 */
	public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
	/**
	 * The body lists gather entries from every element with the matching ActionId. They keep no
	 * link back to the header an entry came from.
	 */
	public ArrayList<SgwVGQ02Entry> BodyVGQ02Info = new ArrayList<SgwVGQ02Entry>();
	public ArrayList<SgwVGQ03Entry> BodyVGQ03Info = new ArrayList<SgwVGQ03Entry>();
	public ArrayList<SgwVGQ04Entry> BodyVGQ04Info = new ArrayList<SgwVGQ04Entry>();
	public ArrayList<SgwVGQ40Entry> BodyVGQ40Info = new ArrayList<SgwVGQ40Entry>();
	public ArrayList<SgwVGQ41Entry> BodyVGQ41Info = new ArrayList<SgwVGQ41Entry>();
	
	/**
	 * Consumed by convertStreamToString at the start of parse.
	 */
	private InputStream  stream = null;
	
	public SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41Parser(InputStream inData){
		stream = inData;
	}
	
	/**
	 * Returns true when the whole payload parses. On a JSONException it returns false if no header
	 * was recorded or the first header's Code is "200", and true otherwise.
	 */
	public boolean parse() {
		int i;	
		// Clearing first stops entries from an earlier call, including one that threw partway
		// through, from mixing with this call's results.
		HeadInfo.clear();
		BodyVGQ02Info.clear();
		BodyVGQ03Info.clear();
		BodyVGQ04Info.clear();
		BodyVGQ40Info.clear();
		BodyVGQ41Info.clear();
		String jsonData = this.convertStreamToString(stream);
		
		try{
			// A JSON syntax error, or any required key missing below, throws JSONException and
			// jumps to the catch. Entries already added stay in the lists.
			jObject = new JSONObject(jsonData);
			
			JSONArray NfcSgwArray = jObject.getJSONArray("NfcSgw");
			int nfcSgwCount = NfcSgwArray.length();
			
			for(i=0; i<nfcSgwCount; i++){
				
				// 1. JSON Parsing.
				JSONObject JsonObject = NfcSgwArray.getJSONObject(i);
				
				// 2. Header Parsing. save the result.
				JSONObject HeaderObject = JsonObject.getJSONObject("Header");		
				
				// All five header keys are required. HeadInfo.add runs only after all five reads,
				// so a header missing a field is never added, and the catch then decides the
				// return value.
				MessageHeader = new SgwEntryBase();
				MessageHeader.setValue("ActionId",HeaderObject.getString("ActionId"));
				MessageHeader.setValue("Code",HeaderObject.getString("Code"));
				MessageHeader.setValue("Message",HeaderObject.getString("Message"));	
				MessageHeader.setValue("PopupYn",HeaderObject.getString("PopupYn"));	
				MessageHeader.setValue("PopupTitle",HeaderObject.getString("PopupTitle"));
				HeadInfo.add(MessageHeader);
				MessageHeader = null;
				
				// 3. Body Parsing. According to the ActionId  
				if (HeadInfo.get(i).getValue("Code").equals("200")){
					
					//------------------------------------------- Carde Info Query or Select Response -----------------------------------------------------------------------
					if(HeadInfo.get(i).getValue("ActionId").equals("VGQ02")){
						// Body, List, @Attribute and Contents must all be present for a 200
						// response with this ActionId, or the whole parse stops in the catch.
						JSONObject BodyObject = JsonObject.getJSONObject("Body");
						JSONObject ListObject = BodyObject.getJSONObject("List");
						JSONObject Attribute = ListObject.getJSONObject("@Attribute");
						JSONArray ContentsArray = ListObject.getJSONArray("Contents");
						
						// The loop is driven by the Count attribute, not by
						// ContentsArray.length(). If Count is larger than the array,
						// getJSONObject(j) throws JSONException; if it is smaller, trailing
						// contents are ignored. A non-numeric Count raises NumberFormatException,
						// which the catch below does not handle, so it propagates to the caller.
						int listCount = Integer.parseInt(Attribute.getString("Count"));
						// The list-level name is copied into every VGQ02 entry built from this
						// element.
						String lname = Attribute.getString("EnLastName");
						String fname = Attribute.getString("EnFirstName");
						
						for (int j=0; j<listCount; j++){	
							// Any content whose Apdu contains "00DCFF", "00DC00" or "&" is skipped
							// whole, so the list can end up shorter than Count. For example, Count
							// 3 with one Apdu containing "&" adds two entries.
							if(!ContentsArray.getJSONObject(j).getString("Apdu").contains("00DCFF")
									&& !ContentsArray.getJSONObject(j).getString("Apdu").contains("00DC00")
									&& !ContentsArray.getJSONObject(j).getString("Apdu").contains("&") 
								) {
								// Every key read below is required. One missing key throws before
								// the add, so a half-filled entry never reaches the list.
								MessageVGQ02Body= new SgwVGQ02Entry();		
								
								MessageVGQ02Body.setValue("EnLastName", lname);
								MessageVGQ02Body.setValue("EnFirstName", fname);
								MessageVGQ02Body.setValue("CardId", ContentsArray.getJSONObject(j).getString("CardId"));										
								MessageVGQ02Body.setValue("CardName",  ContentsArray.getJSONObject(j).getString("CardName"));								
								MessageVGQ02Body.setValue("CardNickname", ContentsArray.getJSONObject(j).getString("CardNickname"));
								MessageVGQ02Body.setValue("StoreId",  ContentsArray.getJSONObject(j).getString("StoreId"));
								MessageVGQ02Body.setValue("StoreName",  ContentsArray.getJSONObject(j).getString("StoreName"));
								MessageVGQ02Body.setValue("ThumbnailUrl",  ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
								MessageVGQ02Body.setValue("ImageUrl",  ContentsArray.getJSONObject(j).getString("ImageUrl"));
								MessageVGQ02Body.setValue("CardChangeType",  ContentsArray.getJSONObject(j).getString("CardChangeType"));
								MessageVGQ02Body.setValue("NfcType",  ContentsArray.getJSONObject(j).getString("NfcType"));
								MessageVGQ02Body.setValue("Barcode",  ContentsArray.getJSONObject(j).getString("Barcode"));
								MessageVGQ02Body.setValue("BarcodeType",  ContentsArray.getJSONObject(j).getString("BarcodeType"));
								MessageVGQ02Body.setValue("ContentNo",  ContentsArray.getJSONObject(j).getString("ContentNo"));
								MessageVGQ02Body.setValue("Apdu",  ContentsArray.getJSONObject(j).getString("Apdu"));
								MessageVGQ02Body.setValue("StartDate",  ContentsArray.getJSONObject(j).getString("StartDate"));
								MessageVGQ02Body.setValue("EndDate",  ContentsArray.getJSONObject(j).getString("EndDate"));
								MessageVGQ02Body.setValue("ContentStatus",  ContentsArray.getJSONObject(j).getString("ContentStatus"));								
								MessageVGQ02Body.setValue("ViewType",  ContentsArray.getJSONObject(j).getString("ViewType"));
								MessageVGQ02Body.setValue("NewType",  ContentsArray.getJSONObject(j).getString("NewType"));								
								
		 						BodyVGQ02Info.add(MessageVGQ02Body);
		 						MessageVGQ02Body = null;
							}
						}					
					}					
					//------------------------------------------- Coupon Info Query Response -----------------------------------------------------------------------
					else if(HeadInfo.get(i).getValue("ActionId").equals("VGQ03")){
						JSONObject BodyObject = JsonObject.getJSONObject("Body");
						JSONObject ListObject = BodyObject.getJSONObject("List");
						JSONObject Attribute = ListObject.getJSONObject("@Attribute");
						JSONArray ContentsArray = ListObject.getJSONArray("Contents");
						// Same Count-driven bound as VGQ02, with the same exceptions when Count
						// and the array length disagree.
						int listCount = Integer.parseInt(Attribute.getString("Count"));
						
						for (int j=0; j<listCount; j++){	
							// The same three-substring Apdu filter as VGQ02 applies here, so
							// skipped coupons leave no entry.
							if(!ContentsArray.getJSONObject(j).getString("Apdu").contains("00DCFF")
									&& !ContentsArray.getJSONObject(j).getString("Apdu").contains("00DC00") 
									&& !ContentsArray.getJSONObject(j).getString("Apdu").contains("&") 
								) {
								MessageVGQ03Body= new SgwVGQ03Entry();							
								MessageVGQ03Body.setValue("CouponId",  ContentsArray.getJSONObject(j).getString("CouponId"));
								MessageVGQ03Body.setValue("CouponKey",  ContentsArray.getJSONObject(j).getString("CouponKey"));								
								MessageVGQ03Body.setValue("CouponName",  ContentsArray.getJSONObject(j).getString("CouponName"));
								MessageVGQ03Body.setValue("StoreId",  ContentsArray.getJSONObject(j).getString("StoreId"));
								MessageVGQ03Body.setValue("StoreName",  ContentsArray.getJSONObject(j).getString("StoreName"));
								MessageVGQ03Body.setValue("ThumbnailUrl",  ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
								MessageVGQ03Body.setValue("ImageUrl",  ContentsArray.getJSONObject(j).getString("ImageUrl"));
								MessageVGQ03Body.setValue("CouponNo",  ContentsArray.getJSONObject(j).getString("CouponNo"));								
								MessageVGQ03Body.setValue("NfcType",  ContentsArray.getJSONObject(j).getString("NfcType"));
								MessageVGQ03Body.setValue("Rate",  ContentsArray.getJSONObject(j).getString("Rate"));								
								MessageVGQ03Body.setValue("Barcode",  ContentsArray.getJSONObject(j).getString("Barcode"));								
								MessageVGQ03Body.setValue("BarcodeType",  ContentsArray.getJSONObject(j).getString("BarcodeType"));
								MessageVGQ03Body.setValue("ContentNo",  ContentsArray.getJSONObject(j).getString("ContentNo"));
								MessageVGQ03Body.setValue("Apdu",  ContentsArray.getJSONObject(j).getString("Apdu"));					
								MessageVGQ03Body.setValue("StartDate",  ContentsArray.getJSONObject(j).getString("StartDate"));							
								MessageVGQ03Body.setValue("EndDate",  ContentsArray.getJSONObject(j).getString("EndDate"));
								MessageVGQ03Body.setValue("ContentStatus",  ContentsArray.getJSONObject(j).getString("ContentStatus"));
								MessageVGQ03Body.setValue("ViewType",  ContentsArray.getJSONObject(j).getString("ViewType"));								
								MessageVGQ03Body.setValue("UseYn",  ContentsArray.getJSONObject(j).getString("UseYn"));							
								MessageVGQ03Body.setValue("NewType",  ContentsArray.getJSONObject(j).getString("NewType"));									
								MessageVGQ03Body.setValue("CouponType",  ContentsArray.getJSONObject(j).getString("CouponType"));									
								MessageVGQ03Body.setValue("ReIssueType",  ContentsArray.getJSONObject(j).getString("ReIssueType"));									
		 						BodyVGQ03Info.add(MessageVGQ03Body);
		 						MessageVGQ03Body = null;
							}
						}					
					}					
					//------------------------------------------- Stamp Info Query Response -----------------------------------------------------------------------
					else if(HeadInfo.get(i).getValue("ActionId").equals("VGQ04")){
						JSONObject BodyObject = JsonObject.getJSONObject("Body");
						JSONObject ListObject = BodyObject.getJSONObject("List");
						JSONObject Attribute = ListObject.getJSONObject("@Attribute");
						JSONArray ContentsArray = ListObject.getJSONArray("Contents");
						// Count again bounds the loop independently of the array length.
						int listCount = Integer.parseInt(Attribute.getString("Count"));
						
						// Unlike VGQ02 and VGQ03, VGQ04 applies no Apdu filter: every content up
						// to Count becomes an entry.
						for (int j=0; j<listCount; j++) {					
							MessageVGQ04Body= new SgwVGQ04Entry();							
							MessageVGQ04Body.setValue("StampId",  ContentsArray.getJSONObject(j).getString("StampId"));
							MessageVGQ04Body.setValue("StampName",  ContentsArray.getJSONObject(j).getString("StampName"));						
							MessageVGQ04Body.setValue("StoreId",  ContentsArray.getJSONObject(j).getString("StoreId"));
							MessageVGQ04Body.setValue("StoreName",  ContentsArray.getJSONObject(j).getString("StoreName"));
							MessageVGQ04Body.setValue("ThumbnailUrl",  ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
							MessageVGQ04Body.setValue("ImageUrl",  ContentsArray.getJSONObject(j).getString("ImageUrl"));							
							MessageVGQ04Body.setValue("StampNo",  ContentsArray.getJSONObject(j).getString("StampNo"));							
							MessageVGQ04Body.setValue("StartDate",  ContentsArray.getJSONObject(j).getString("StartDate"));
							MessageVGQ04Body.setValue("EndDate",  ContentsArray.getJSONObject(j).getString("EndDate"));
							MessageVGQ04Body.setValue("ConfirmType",  ContentsArray.getJSONObject(j).getString("ConfirmType"));							
							MessageVGQ04Body.setValue("ContentStatus",  ContentsArray.getJSONObject(j).getString("ContentStatus"));
							MessageVGQ04Body.setValue("ViewType",  ContentsArray.getJSONObject(j).getString("ViewType"));							
							MessageVGQ04Body.setValue("NewType",  ContentsArray.getJSONObject(j).getString("NewType"));
						
	 						BodyVGQ04Info.add(MessageVGQ04Body);
	 						MessageVGQ04Body = null;					
						}					
					}
					//------------------------------------------- Membership Info Query Response -----------------------------------------------------------------------
					else if(HeadInfo.get(i).getValue("ActionId").equals("VGQ40")){
						JSONObject BodyObject = JsonObject.getJSONObject("Body");
						JSONObject ListObject = BodyObject.getJSONObject("List");
						JSONObject Attribute = ListObject.getJSONObject("@Attribute");
						JSONArray ContentsArray = ListObject.getJSONArray("Contents");
						int listCount = Integer.parseInt(Attribute.getString("Count"));

						// Each content up to Count is added. There is no filter here either.
						for (int j=0; j<listCount; j++) {		
							MessageVGQ40Body= new SgwVGQ40Entry();							
							MessageVGQ40Body.setValue("CardId",  ContentsArray.getJSONObject(j).getString("CardId"));
							// CardName and Memo are stored after
							// StringUtils.convertBase64ToString. The other fields are stored as
							// received.
							MessageVGQ40Body.setValue("CardName",  StringUtils.convertBase64ToString(ContentsArray.getJSONObject(j).getString("CardName")));						
							MessageVGQ40Body.setValue("Barcode",  ContentsArray.getJSONObject(j).getString("Barcode"));
							MessageVGQ40Body.setValue("BarcodeType",  ContentsArray.getJSONObject(j).getString("BarcodeType"));
							MessageVGQ40Body.setValue("ContentNo",  ContentsArray.getJSONObject(j).getString("ContentNo"));
							MessageVGQ40Body.setValue("ThumbnailUrl",  ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
							MessageVGQ40Body.setValue("ImageUrl",  ContentsArray.getJSONObject(j).getString("ImageUrl"));							
							MessageVGQ40Body.setValue("Memo",  StringUtils.convertBase64ToString(ContentsArray.getJSONObject(j).getString("Memo")));							
							MessageVGQ40Body.setValue("RegisterYn",  ContentsArray.getJSONObject(j).getString("RegisterYn"));
							MessageVGQ40Body.setValue("DirectMembershipType",  ContentsArray.getJSONObject(j).getString("DirectMembershipType"));							
							// RegisterSyncStatus and NfcType are fixed constants, not read from
							// the payload.
							MessageVGQ40Body.setValue("RegisterSyncStatus", "Y");							
							MessageVGQ40Body.setValue("NfcType","30");
						
	 						BodyVGQ40Info.add(MessageVGQ40Body);
	 						MessageVGQ40Body = null;					
						}					
					}					
					//------------------------------------------- Coupon Info Query Response -----------------------------------------------------------------------
					else if(HeadInfo.get(i).getValue("ActionId").equals("VGQ41")){
						JSONObject BodyObject = JsonObject.getJSONObject("Body");
						JSONObject ListObject = BodyObject.getJSONObject("List");
						JSONObject Attribute = ListObject.getJSONObject("@Attribute");
						JSONArray ContentsArray = ListObject.getJSONArray("Contents");
						int listCount = Integer.parseInt(Attribute.getString("Count"));
					
						// Each content up to Count becomes an entry, with no filtering.
						for (int j=0; j<listCount; j++) {					
							MessageVGQ41Body= new SgwVGQ41Entry();							
							MessageVGQ41Body.setValue("CouponId",  ContentsArray.getJSONObject(j).getString("CouponId"));
							MessageVGQ41Body.setValue("CouponKey",  ContentsArray.getJSONObject(j).getString("CouponKey"));						
							// CouponName, Memo, UsePlace and CouponMenual are stored
							// base64-decoded through StringUtils.convertBase64ToString.
							MessageVGQ41Body.setValue("CouponName",  StringUtils.convertBase64ToString(ContentsArray.getJSONObject(j).getString("CouponName")));
							// Barcode and ContentNo pass through StringUtils.getNumberAndEngForm
							// before storage, so the stored value can differ from the payload
							// text.
							MessageVGQ41Body.setValue("Barcode",  StringUtils.getNumberAndEngForm(ContentsArray.getJSONObject(j).getString("Barcode")));
							MessageVGQ41Body.setValue("BarcodeType",  ContentsArray.getJSONObject(j).getString("BarcodeType"));
							MessageVGQ41Body.setValue("ContentNo",  StringUtils.getNumberAndEngForm(ContentsArray.getJSONObject(j).getString("ContentNo")));
							MessageVGQ41Body.setValue("ImageUrl",  ContentsArray.getJSONObject(j).getString("ImageUrl"));							
							MessageVGQ41Body.setValue("ThumbnailUrl",  ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));							
							// EndDate is trimmed and then normalized by checkExpirerDateString.
							// The stored value is either a twelve-character string ending in
							// "2359" or an empty string.
							MessageVGQ41Body.setValue("EndDate",  checkExpirerDateString(ContentsArray.getJSONObject(j).getString("EndDate").trim()) );						
							MessageVGQ41Body.setValue("Memo",  StringUtils.convertBase64ToString(ContentsArray.getJSONObject(j).getString("Memo")));	
							// RegisterYn is fixed to "Y" here, whereas VGQ40 reads it from the
							// payload.
							MessageVGQ41Body.setValue("RegisterYn","Y");
							MessageVGQ41Body.setValue("RegisterSyncStatus","Y");
							MessageVGQ41Body.setValue("NfcType","30");
							// Origin is stored trimmed and otherwise unchanged.
							MessageVGQ41Body.setValue("Origin",  ContentsArray.getJSONObject(j).getString("Origin").trim());
							MessageVGQ41Body.setValue("StartDate", checkExpirerDateString(ContentsArray.getJSONObject(j).getString("EndDate").trim())); // StartDate is taken from the EndDate field.
							MessageVGQ41Body.setValue("UsePlace",  StringUtils.convertBase64ToString(ContentsArray.getJSONObject(j).getString("UsePlace")));
							MessageVGQ41Body.setValue("CouponMenual",  StringUtils.convertBase64ToString(ContentsArray.getJSONObject(j).getString("CouponMenual")));
													
	 						BodyVGQ41Info.add(MessageVGQ41Body);
	 						MessageVGQ41Body = null;					
						}					
					}					
				}
			}
			// Reached only when every element parsed. It returns true whatever the header codes
			// were, so a payload whose headers are all non-200 still returns true with empty body
			// lists.
			return true;
			
		}catch (JSONException e){
			// The exception is printed and swallowed. The lists keep whatever was added before the
			// failure.
			e.printStackTrace();
			
			// Worked cases: a failure before the first header is added gives false; a first header
			// with Code "200" gives false; a first header with any other code gives true, even
			// when a later element was the one that failed.
			if (HeadInfo.size() ==0)
				return false;
			else if ( HeadInfo.get(0).getValue("Code").equals("200") )
				return false;
			else
				return true;
		}
	}
	
	/**
	 * Normalizes a date string for VGQ41 entries. The digits from StringUtils.getNumberForm are
	 * checked with a round trip through TimeUtility using yyyyMMdd. A value that survives the
	 * round trip gets "2359" appended; any other value becomes an empty string.
	 */
	private String checkExpirerDateString(String date){
		
		// All later checks and the return value use this derived string, not the raw input.
		String expirerDate = StringUtils.getNumberForm(date);
		
		// A six-digit value is read as yyMMdd and gains a "20" prefix, giving the eight digits
		// that yyyyMMdd expects. Any other length is left as is.
		if(expirerDate.length() == 6){
			expirerDate = "20"+expirerDate;
		}
		
		String convertedString = "";
		// The value is parsed to a date and formatted back. If the round trip reproduces the same
		// text, the input is taken as a valid yyyyMMdd date.
		convertedString = TimeUtility.convertToString(TimeUtility.convertToDate(expirerDate,"yyyyMMdd"), "yyyyMMdd");
		
		// Comparing against the formatted text rejects input that the round trip alters, such as
		// wrong lengths or extra digits.
		if(convertedString.equals(expirerDate)) {
			// Only an eight-digit value gets "2359", so a valid value of eight digits returns as
			// twelve characters.
			if(expirerDate.length() == 8){
				expirerDate += "2359";
			}
		} else {
			// Any mismatch becomes an empty string, and that empty string is what gets stored for
			// EndDate and StartDate.
			expirerDate = "";
		}
		
		return expirerDate;
	}
}
