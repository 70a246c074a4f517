/*
 * Reads a JSON reply into header and card entries. For each NfcSgw element whose Header ActionId
 * is "VIQ10", parse() adds a head entry. When its Code is "200", it also adds one SgwVIQ10Entry
 * per card, with CardId and TotalPoint from Body.List.Contents. Body entries go to BodyVIQ10Info.
 * Callers pass the text to the constructor, call parse(), then read the two public lists, which
 * each call clears.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIQ10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVIQ10Parser {

    private SgwEntryBase headEntry;
    private SgwVIQ10Entry bodyEntry;
    
    public ArrayList HeadInfo = new ArrayList();
    /**
     * Card entries from every "200" VIQ10 element, appended in document order.
     */
    public ArrayList BodyVIQ10Info = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVIQ10Parser(String json) {
        this.json = json;
    }
    
    public boolean parse() {
        
        boolean retval = false;
        
        HeadInfo.clear();
        BodyVIQ10Info.clear();
        
        try {
            
            root = new JSONObject(json);
            
            JSONArray nfcSgw = root.getJSONArray("NfcSgw");
            
            for (int i = 0; i < nfcSgw.length(); i++) {
                
                JSONObject sgw = nfcSgw.getJSONObject(i);
                
                JSONObject header = sgw.getJSONObject("Header");
                
                JSONObject body = null;
                
                if(header.getString("ActionId").equals("VIQ10") == true) {
                    
                    // The head entry is a plain SgwEntryBase, so the cast when reading back Code
                    // holds.
                    headEntry = new SgwEntryBase();
                    headEntry.setValue("ActionId",           header.getString("ActionId"));
                    headEntry.setValue("Code",               header.getString("Code"));
                    headEntry.setValue("Message",            header.getString("Message"));
                    // PopupYn and PopupTitle are required too. Missing either throws JSONException
                    // before the head entry is added.
                    headEntry.setValue("PopupYn",            header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle",         header.getString("PopupTitle"));
                    
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // Each header's own Code gates its body.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        body = sgw.getJSONObject("Body");

                        JSONObject listTmp    =    body.getJSONObject("List");
                        JSONObject tmpAttr    =    listTmp.getJSONObject("@Attribute");
                        JSONArray contents  =   listTmp.getJSONArray("Contents");
                        
                        // CardCount, not the Contents length, bounds the loop. CardCount "3" with
                        // two items adds two entries, then throws JSONException. "1" with three
                        // items reads only the first. A non-numeric value throws
                        // NumberFormatException, which is not caught.
                        int count = Integer.parseInt(tmpAttr.getString("CardCount"));
                        
                        for(int j = 0; j < count; j++) {
                            
                            bodyEntry = new SgwVIQ10Entry();
                            bodyEntry.setValue("CardId",     contents.getJSONObject(j).getString("CardId"));
                            bodyEntry.setValue("TotalPoint", contents.getJSONObject(j).getString("TotalPoint"));
                            
                            BodyVIQ10Info.add(bodyEntry);
                            bodyEntry = null;
                        }
                        
                    }
                }
            }
            // Also true when no element matched or every matching head was non-200; BodyVIQ10Info
            // is then empty.
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Example: a first head with Code "200" and a later missing Contents gives false. A
            // first head with "500" gives true, and no head gives false.
            retval = HeadInfo.size() != 0 &&
               ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        
        
        return retval;
    }
    
}
