/*
 * Parses the "NfcSgw" JSON array for rows whose Header ActionId is "VGQ41", filling HeadInfo with
 * header entries and BodyInfo with coupon entries. When the first stored header has Code "200",
 * each of the first Count items under Body.List.Contents becomes an SgwVGQ41Entry. Along the way,
 * text fields pass through StringUtils helpers and the two date fields through normalizeDate. Any
 * other Code returns true right away and skips later rows. Each call clears both lists first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ41Entry;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ41Parser {

    private String source = "";

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVGQ41Entry bodyEntry;
    private JSONObject json;

	public SgwVGQ41Parser(String source) {
		this.source = source;
	}
	
	/**
	 * Turns a raw date into a normalized value or an empty string. StringUtils.getNumberForm runs
	 * first, and a six-character result gains the prefix "20". The value must then come back
	 * unchanged from a yyyyMMdd parse-and-format round trip through TimeUtility, or it becomes "".
	 * An eight-character value that passes gains "2359", so a six-digit input that survives ends
	 * as twelve characters.
	 */
	private String normalizeDate(String value) {
		value = StringUtils.getNumberForm(value);
		if(value.length()==6) {
			value = "20" + value;
		}

		String baseDate = TimeUtility.convertToString(TimeUtility.convertToDate(value, "yyyyMMdd"), "yyyyMMdd");
		if(baseDate.equals(value)==false) {
			value="";
		} else if(value.length()==8) {
			value += "2359";
		}
		return value;
	}
	
	public boolean parse() {
		
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {		
			json = new JSONObject(source);

	        JSONArray jsonMainDataArray = json.getJSONArray("NfcSgw");
	        
	        for(int i=0; i<jsonMainDataArray.length(); i++){
	            JSONObject row = jsonMainDataArray.getJSONObject(i);
	            
	            JSONObject headerRow = row.getJSONObject("Header");
	            
	            //header
	            if(headerRow.getString("ActionId").equals("VGQ41")==true){
	            	
	            	headEntry = new SgwEntryBase();
		            headEntry.setValue("ActionId", headerRow.getString("ActionId"));
		            headEntry.setValue("Code", headerRow.getString("Code"));
		            headEntry.setValue("Message", headerRow.getString("Message"));
		            headEntry.setValue("PopupYn", headerRow.getString("PopupYn"));
		            headEntry.setValue("PopupTitle", headerRow.getString("PopupTitle"));
		            HeadInfo.add(headEntry);
	            	headEntry = null;
	            	
	            	// Tests the header at index 0, the first one stored in this call, rather than
	            	// the one just added. With a single VGQ41 row the two are the same.
	            	if(((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")){
		                JSONObject bodyRow =  row.getJSONObject("Body");
		            	JSONObject listRow = bodyRow.getJSONObject("List");
		            	JSONObject attrRow = listRow.getJSONObject("@Attribute");
		            	JSONArray listArray = listRow.getJSONArray("Contents");
		            	
		            	// Count drives the loop, not the length of Contents. A larger Count throws
		            	// JSONException past the array end, and a smaller one leaves items unread.
		            	// A non-numeric Count throws NumberFormatException, which is caught
		            	// below.
		            	int count = Integer.parseInt(attrRow.getString("Count"));
		            	for(int j=0; j<count; j++) {
		            		bodyEntry = new SgwVGQ41Entry();
		            		bodyEntry.setValue("CouponId", listArray.getJSONObject(j).getString("CouponId"));
		            		bodyEntry.setValue("CouponKey", listArray.getJSONObject(j).getString("CouponKey"));
		            		bodyEntry.setValue("CouponName", StringUtils.convertBase64ToString(listArray.getJSONObject(j).getString("CouponName")));
		            		// Barcode and ContentNo pass through StringUtils.getNumberAndEngForm.
		            		// Name, memo, place and manual text go through convertBase64ToString.
		            		bodyEntry.setValue("Barcode", StringUtils.getNumberAndEngForm(listArray.getJSONObject(j).getString("Barcode")));
		            		bodyEntry.setValue("BarcodeType", listArray.getJSONObject(j).getString("BarcodeType"));
		            		bodyEntry.setValue("ContentNo", StringUtils.getNumberAndEngForm(listArray.getJSONObject(j).getString("ContentNo")));
		            		bodyEntry.setValue("ImageUrl", listArray.getJSONObject(j).getString("ImageUrl"));
		            		bodyEntry.setValue("ThumbnailUrl", listArray.getJSONObject(j).getString("ThumbnailUrl"));
		            		// EndDate and StartDate are trimmed and then normalized, so either may
		            		// be stored as an empty string when the round trip in normalizeDate
		            		// fails.
		            		bodyEntry.setValue("EndDate", normalizeDate(listArray.getJSONObject(j).getString("EndDate").trim()));
		            		bodyEntry.setValue("Memo", StringUtils.convertBase64ToString(listArray.getJSONObject(j).getString("Memo")));
		            		// RegisterYn, RegisterSyncStatus and NfcType are fixed values, not
		            		// read from the item.
		            		bodyEntry.setValue("RegisterYn", "Y"); //등록
		            		
		            		bodyEntry.setValue("RegisterSyncStatus", "Y");
		            		bodyEntry.setValue("NfcType", "30");
		            		
		            		bodyEntry.setValue("Origin", listArray.getJSONObject(j).getString("Origin").trim());
		            		bodyEntry.setValue("StartDate", normalizeDate(listArray.getJSONObject(j).getString("StartDate").trim()));
		            		bodyEntry.setValue("UsePlace", StringUtils.convertBase64ToString(listArray.getJSONObject(j).getString("UsePlace")));
		            		bodyEntry.setValue("CouponMenual", StringUtils.convertBase64ToString(listArray.getJSONObject(j).getString("CouponMenual")));
		            		
		            		BodyInfo.add(bodyEntry);
		                	bodyEntry = null;
		            	}
	            	} else {
	            		// Stops at the first VGQ41 header whose checked Code is not "200" and
	            		// reports true, leaving any rows after it unread.
	            		return true;
	            	}
	            }
	            
	        }
	        return true;
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
		
		// After a caught exception, this returns true only if a header was stored and its Code is not
		// "200".
		return (HeadInfo.size()!=0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")==false);
	}
	
}
