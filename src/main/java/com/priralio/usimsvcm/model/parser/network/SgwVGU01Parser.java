/*
 * Turns a JSON reply into header and coupon entries. parse() walks the top-level NfcSgw array. For
 * each element whose Header ActionId is "VGU01", it adds a head entry to HeadInfo and, when that
 * header's Code is "200", one SgwVGU01Entry per item of Body.List.Contents to BodyInfo. Callers
 * pass the text to the constructor, call parse(), then read the two public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGU01Parser {

	/**
	 * Scratch holders for the entry being built. Each is set to null once added, so nothing
	 * carries over between elements or calls.
	 */
	private SgwEntryBase headEntry;
    private SgwVGU01Entry bodyEntry;
    
    /**
     * Raw lists that callers read after parse(). Their items come back as Object, hence the
     * SgwEntryBase casts below.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVGU01Parser(String json) {
        this.json = json;
    }
    
    public boolean parse() {
        
        boolean retval = false;
        
        // Clearing first means a second parse() on the same object gives the same lists, not
        // doubled ones.
        HeadInfo.clear();
        BodyInfo.clear();
        
        try {
            
            root = new JSONObject(json);
            
            // A missing or non-array NfcSgw throws JSONException while HeadInfo is still empty, so
            // parse() returns false.
            JSONArray nfcSgw = root.getJSONArray("NfcSgw");
            
            for (int i = 0; i < nfcSgw.length(); i++) {
                
                JSONObject sgw = nfcSgw.getJSONObject(i);
                
                JSONObject header = sgw.getJSONObject("Header");
                
                // Elements with another ActionId add nothing. A missing Header or ActionId throws
                // JSONException instead.
                if(header.getString("ActionId").equals("VGU01") == true) {
                    
                    headEntry = new SgwVGU01Entry();
                    headEntry.setValue("ActionId",      header.getString("ActionId"));
                    headEntry.setValue("Code",          header.getString("Code"));
                    headEntry.setValue("Message",       header.getString("Message"));
                    headEntry.setValue("PopupYn",       header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle",    header.getString("PopupTitle"));
                    
                    // The head is added before its Code is checked. So when parse() returns early,
                    // the non-200 head is still in HeadInfo, along with any heads and coupons from
                    // earlier VGU01 elements.
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // This header's Code is checked, as the string "200". Any other
                    // Code returns true at once, which stops the loop and leaves BodyInfo empty.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        JSONObject body     =
                        sgw.getJSONObject("Body");
                        JSONObject listTmp             =   body.getJSONObject("List");
                        JSONObject attribute    =   listTmp.getJSONObject("@Attribute");
                        JSONArray contents      =   listTmp.getJSONArray("Contents");
                        
                        // A non-numeric Count throws NumberFormatException, which the
                        // JSONException catch does not handle, so it passes out of parse().
                        int count = Integer.parseInt(attribute.getString("Count"));
                        
                        // Count, not contents.length(), bounds the loop. Count "3" with two items
                        // adds two entries, then throws JSONException at j = 2. Count "1" with
                        // three items reads only the first, and zero or negative reads none.
                        for(int j = 0; j < count; j++) {
                            
                            bodyEntry = new SgwVGU01Entry();
                            // Each item needs all nineteen keys. A missing one throws before this
                            // entry is added, while earlier entries stay in BodyInfo.
                            bodyEntry.setValue("GiftUCouponId",     contents.getJSONObject(j).getString("GiftUCouponId"));
                            bodyEntry.setValue("GiftUCouponKey",    contents.getJSONObject(j).getString("GiftUCouponKey"));
                            bodyEntry.setValue("CouponNo",          contents.getJSONObject(j).getString("CouponNo"));
                            bodyEntry.setValue("CouponName",        contents.getJSONObject(j).getString("CouponName"));
                            bodyEntry.setValue("StoreName",         contents.getJSONObject(j).getString("StoreName"));
                            bodyEntry.setValue("ThumbnailUrl",      contents.getJSONObject(j).getString("ThumbnailUrl"));
                            bodyEntry.setValue("NfcType",           contents.getJSONObject(j).getString("NfcType"));
                            bodyEntry.setValue("Rate",              contents.getJSONObject(j).getString("Rate"));
                            bodyEntry.setValue("Barcode",           contents.getJSONObject(j).getString("Barcode"));
                            bodyEntry.setValue("BarcodeType",       contents.getJSONObject(j).getString("BarcodeType"));
                            bodyEntry.setValue("StartDate",         contents.getJSONObject(j).getString("StartDate"));
                            bodyEntry.setValue("EndDate",           contents.getJSONObject(j).getString("EndDate"));
                            bodyEntry.setValue("IssueCode",         contents.getJSONObject(j).getString("IssueCode"));
                            bodyEntry.setValue("ContentStatus",     contents.getJSONObject(j).getString("ContentStatus"));
                            bodyEntry.setValue("ReIssueType",       contents.getJSONObject(j).getString("ReIssueType"));
                            bodyEntry.setValue("MessageTitle",      contents.getJSONObject(j).getString("MessageTitle"));
                            bodyEntry.setValue("MessageBody",        contents.getJSONObject(j).getString("MessageBody"));
                            bodyEntry.setValue("Price",              contents.getJSONObject(j).getString("Price"));
                            bodyEntry.setValue("DiscountPrice",      contents.getJSONObject(j).getString("DiscountPrice"));
                            
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                    else
                        return true;
                }
            }
            // An empty NfcSgw array, or one with no VGU01 element, also ends here and returns true
            // with both lists empty.
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // True only if a head entry exists and the first one's Code is not "200". Every
            // non-200 head returns before any later read, so heads present here carry "200", and a
            // JSON error in a Body yields false.
            retval = HeadInfo.size() != 0 &&
                ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        
        
        return retval;
    }
    
}
