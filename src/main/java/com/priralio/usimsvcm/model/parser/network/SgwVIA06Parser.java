/*
 * Reads a JSON reply into header and detail entries. parse() walks the NfcSgw array with no
 * ActionId filter and adds a head entry for every element. For each element whose Code is "200",
 * it also adds one SgwVIA06Entry holding Body.Detail.Id. The constructor only stores the text;
 * callers call parse() and then read HeadInfo and BodyInfo, which each call clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIA06Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVIA06Parser {

	private SgwEntryBase headEntry;
    private SgwVIA06Entry bodyEntry;
    
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVIA06Parser(String json) {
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
                
                // A missing Header, ActionId, Code or Message throws JSONException and ends the
                // loop. Heads added before it stay in HeadInfo.
                JSONObject header = sgw.getJSONObject("Header");
                
                {
                    
                    // Every element gets a head entry whatever its ActionId, so HeadInfo lines up
                    // with NfcSgw by index until an exception stops the pass.
                    headEntry = new SgwVIA06Entry();
                    headEntry.setValue("ActionId",      header.getString("ActionId"));
                    headEntry.setValue("Code",          header.getString("Code"));
                    headEntry.setValue("Message",       header.getString("Message"));
                    
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // Every body is gated on its own header's Code.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        JSONObject body     =
                        sgw.getJSONObject("Body");
                        
                        // BodyInfo gets at most one entry per "200" head, so with mixed codes its
                        // indexes do not match HeadInfo's.
                        JSONObject detail             =   body.getJSONObject("Detail");
                        
                        bodyEntry = new SgwVIA06Entry();
                        bodyEntry.setValue("Id",      detail.getString("Id"));
                        
                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                        
                    }
                }
            }
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Example: a first head with Code "200" and a later Body lacking Detail gives false. A
            // first head with "403" and a later element lacking Header gives true.
            retval = HeadInfo.size() != 0 &&
                ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        
        
        return retval;
    }
    
}
