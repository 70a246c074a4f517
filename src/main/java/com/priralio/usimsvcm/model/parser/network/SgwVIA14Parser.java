/*
 * Reads a JSON reply into header and member entries. For each NfcSgw element whose Header ActionId
 * is "VIA14", parse() adds a head entry. When its Code is "200", it also adds one SgwVIA14Entry
 * with Id and MemberStatus from Body.Detail. The caller builds the parser with the JSON text,
 * calls parse(), and reads HeadInfo and BodyInfo, which each call clears before filling.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIA14Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVIA14Parser {

	/**
	 * Temporaries set to null after each add, so no entry is shared between elements.
	 */
	private SgwEntryBase headEntry;
    private SgwVIA14Entry bodyEntry;
    
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVIA14Parser(String json) {
        this.json = json;
    }
    
    public boolean parse() {
        
        boolean retval = false;
        
        HeadInfo.clear();
        BodyInfo.clear();
        
        try {
            
            // Malformed text throws JSONException here, before any head entry exists, so parse()
            // returns false.
            root = new JSONObject(json);
            
            JSONArray nfcSgw = root.getJSONArray("NfcSgw");
            
            for (int i = 0; i < nfcSgw.length(); i++) {
                
                JSONObject sgw = nfcSgw.getJSONObject(i);
                
                JSONObject header = sgw.getJSONObject("Header");
                
                JSONObject body = null;
                
                // Other ActionIds are skipped and add nothing.
                if(header.getString("ActionId").equals("VIA14") == true) {
                    
                    headEntry = new SgwVIA14Entry();
                    headEntry.setValue("ActionId",           header.getString("ActionId"));
                    headEntry.setValue("Code",               header.getString("Code"));
                    headEntry.setValue("Message",               header.getString("Message"));
                    
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // This header's Code decides whether Body is read. A non-200 Code
                    // leaves BodyInfo empty and returns true.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        body = sgw.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");
                        
                        bodyEntry = new SgwVIA14Entry();
                        // Id and MemberStatus must both be present. Either one missing throws
                        // JSONException and adds no body entry.
                        bodyEntry.setValue("Id",          detail.getString("Id"));
                        bodyEntry.setValue("MemberStatus",   detail.getString("MemberStatus"));
                        
                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
            // Non-200 heads also end here with true, with no body entry for them.
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Example: a first head with Code "200" and a later missing Detail gives false. A
            // first head with "409" gives true, and no head gives false.
            retval = HeadInfo.size() != 0 &&
               ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        
        
        return retval;
    }
    
}
