/*
 * Reads a JSON reply into HeadInfo and BodyInfo. For each NfcSgw element whose Header ActionId is
 * "VGU02", parse() adds a head entry; when that header's Code is "200", it also adds one
 * SgwVGU02Entry per coupon from Body.List.Contents. A non-200 element only skips its own body, so
 * later elements are still read. Callers pass the text to the constructor, call parse(), then read
 * the public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGU02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGU02Parser {

	/**
	 * Temporaries set back to null after each add, holding nothing between iterations.
	 */
	private SgwEntryBase headEntry;
    private SgwVGU02Entry bodyEntry;
    
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVGU02Parser(String json) {
        this.json = json;
    }
    
    public boolean parse() {
        
        boolean retval = false;
        
        // Clearing at the start keeps a previous call's entries out of this result.
        HeadInfo.clear();
        BodyInfo.clear();
        
        try {
            
            root = new JSONObject(json);
            
            JSONArray nfcSgw = root.getJSONArray("NfcSgw");
            
            for (int i = 0; i < nfcSgw.length(); i++) {
                
                JSONObject sgw = nfcSgw.getJSONObject(i);
                
                JSONObject header = sgw.getJSONObject("Header");
                
                // Elements with other ActionIds add nothing to either list.
                if(header.getString("ActionId").equals("VGU02") == true) {
                    
                    headEntry = new SgwVGU02Entry();
                    headEntry.setValue("ActionId",      header.getString("ActionId"));
                    headEntry.setValue("Code",          header.getString("Code"));
                    headEntry.setValue("Message",       header.getString("Message"));
                    headEntry.setValue("PopupYn",       header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle",    header.getString("PopupTitle"));
                    
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // Each header's own Code gates its body. A non-200 Code skips
                    // the body and the loop goes on.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        JSONObject body     =
                        sgw.getJSONObject("Body");
                        
                        JSONObject listTmp             =   body.getJSONObject("List");
                        JSONObject attribute    =   listTmp.getJSONObject("@Attribute");
                        JSONArray contents      =   listTmp.getJSONArray("Contents");
                        
                        // A non-numeric Count throws NumberFormatException, which is not caught
                        // here and passes out of parse().
                        int count = Integer.parseInt(attribute.getString("Count"));
                        
                        // Count bounds the loop, not the Contents length. Count "2" with one item
                        // throws JSONException at j = 1, after the first entry is already in
                        // BodyInfo.
                        for(int j = 0; j < count; j++) {
                            
                            bodyEntry = new SgwVGU02Entry();
                            bodyEntry.setValue("GiftUCouponId",     contents.getJSONObject(j).getString("GiftUCouponId"));
                            bodyEntry.setValue("GiftUCouponKey",    contents.getJSONObject(j).getString("GiftUCouponKey"));
                            bodyEntry.setValue("CouponNo",          contents.getJSONObject(j).getString("CouponNo"));
                            bodyEntry.setValue("IssueCode",         contents.getJSONObject(j).getString("IssueCode"));
                            bodyEntry.setValue("ContentStatus",     contents.getJSONObject(j).getString("ContentStatus"));
                            
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }
            // Also reached with both lists empty when NfcSgw is empty or has no VGU02 element.
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Only the first head entry is tested. If the first head has Code "500" and a later
            // Body lacks List, the result is true. If the first head has "200", or no head exists,
            // it is false.
            retval = HeadInfo.size() != 0 &&
                ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        
        
        return retval;
    }
    
}
