/*
 * Reads a JSON reply into header and detail entries. For each NfcSgw element whose Header ActionId
 * is "VIA08", parse() adds a head entry to HeadInfo. When that head's Code is "200", it also adds
 * one SgwVIA08Entry from Body.Detail with Id, AdAgree, LocationAgree1 and LocationAgree2. The
 * constructor stores the text, and parse() clears both public lists, fills them and reports the
 * outcome for callers to read afterwards.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIA08Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVIA08Parser {

	private SgwEntryBase headEntry;
    private SgwVIA08Entry bodyEntry;
    
    /**
     * Until an exception, HeadInfo gets one entry per VIA08 element and BodyInfo one per such
     * element whose Code is "200".
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVIA08Parser(String json) {
        this.json = json;
    }
    
    public boolean parse() {
        
        boolean retval = false;
        
        HeadInfo.clear();
        BodyInfo.clear();
        
        try {
            
            root = new JSONObject(json);
            
            JSONArray nfcSgw = root.getJSONArray("NfcSgw");
            
            for (int i = 0; i < nfcSgw.length(); i++) {
                
                JSONObject sgw = nfcSgw.getJSONObject(i);
                
                JSONObject header = sgw.getJSONObject("Header");
                
                // Declared per element, so a Body from one element is never carried into the next.
                // It stays null when the Code is not "200".
                JSONObject body = null;
                
                // Elements with other ActionIds are skipped without any entry.
                if(header.getString("ActionId").equals("VIA08") == true) {
                    
                    headEntry = new SgwVIA08Entry();
                    headEntry.setValue("ActionId",           header.getString("ActionId"));
                    headEntry.setValue("Code",               header.getString("Code"));
                    headEntry.setValue("Message",               header.getString("Message"));
                    
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // This header's Code, compared as the string "200", decides
                    // whether Body is read.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        body = sgw.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");
                        
                        bodyEntry = new SgwVIA08Entry();
                        // All four Detail keys must exist. A missing one throws JSONException
                        // before the entry is added.
                        bodyEntry.setValue("Id",          detail.getString("Id"));
                        bodyEntry.setValue("AdAgree", detail.getString("AdAgree"));
                        bodyEntry.setValue("LocationAgree1", detail.getString("LocationAgree1"));
                        bodyEntry.setValue("LocationAgree2", detail.getString("LocationAgree2"));
                        
                        
                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
            // Non-200 heads still reach here, so a true result does not mean BodyInfo has an
            // entry; the head Code tells.
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Example: an error before any VIA08 head gives false, and a first head with Code
            // "200" gives false. A first head with "500" gives true.
            retval = HeadInfo.size() != 0 &&
               ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        
        
        return retval;
    }
    
}
