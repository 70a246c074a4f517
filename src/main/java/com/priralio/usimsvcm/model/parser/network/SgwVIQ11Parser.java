/*
 * Reads a JSON terms reply into header and term entries. For each NfcSgw element whose Header
 * ActionId is "VIQ11", parse() adds a head entry. When its Code is "200", it flattens every group
 * of Body.List into SgwVIQ11Entry rows. Each row joins the version fields from Body.Detail, its
 * group's TermsType and one Contents item. Callers construct the parser with the JSON text, call
 * parse(), then read HeadInfo and BodyInfo, which each call clears.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIQ11Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVIQ11Parser {

	private SgwEntryBase headEntry;
    private SgwVIQ11Entry bodyEntry;
    
    public ArrayList HeadInfo = new ArrayList();
    /**
     * One entry per term across all groups, in group order and then item order.
     */
    public ArrayList BodyInfo = new ArrayList();
    
    private JSONObject root;
    
    private String json = "";
    
    public SgwVIQ11Parser(String json) {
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
                
                JSONObject body = null;
                
                if(header.getString("ActionId").equals("VIQ11") == true) {
                    
                    headEntry = new SgwVIQ11Entry();
                    headEntry.setValue("ActionId",           header.getString("ActionId"));
                    headEntry.setValue("Code",               header.getString("Code"));
                    headEntry.setValue("Message",               header.getString("Message"));
                    
                    HeadInfo.add(headEntry);
                    headEntry = null;
                    
                    // This element's own header Code decides whether Body is read.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        
                        body = sgw.getJSONObject("Body");
                        
                        JSONObject detail = body.getJSONObject("Detail");
                        // These three Detail values are read once per element and copied onto
                        // every term entry of that element. A missing one throws before any of
                        // those entries is built.
                        String termsVerName          = detail.getString("TermsVerName");
                        String termsVerDescription   = detail.getString("TermsVerDescription");
                        String termsVerId            = detail.getString("TermsVerId");
                        
                        // Here List must be a JSON array of groups; getJSONArray throws
                        // JSONException if it is anything else.
                        JSONArray listTmp    = body.getJSONArray("List");
                        
                        // Groups are counted by the array's real length, while the items inside
                        // each group are bounded by that group's Count.
                        for(int j = 0; j < listTmp.length(); j++) {
                            
                            JSONObject tmpAttr    =    listTmp.getJSONObject(j).getJSONObject("@Attribute");
                            String termsType = tmpAttr.getString("TermsType");
                            
                            // Example: groups with Count "2" (TermsType A) and "1" (TermsType B)
                            // give three entries, the first two tagged A. A Count above the
                            // group's Contents length throws JSONException. A non-numeric Count
                            // throws NumberFormatException, which is not caught.
                            int count = Integer.parseInt(tmpAttr.getString("Count"));
                            
                            JSONArray contents = listTmp.getJSONObject(j).getJSONArray("Contents");
                            
                            for(int k = 0; k < count; k++) {
                                
                                bodyEntry = new SgwVIQ11Entry();
                                bodyEntry.setValue("TermsVerName",      termsVerName);
                                bodyEntry.setValue("TermsVerDescription", termsVerDescription);
                                bodyEntry.setValue("TermsVerId",        termsVerId);
                                bodyEntry.setValue("TermsType",         termsType);
                                bodyEntry.setValue("TermsId",           contents.getJSONObject(k).getString("TermsId"));
                                bodyEntry.setValue("TermsName",         contents.getJSONObject(k).getString("TermsName"));
                                // TermsId, TermsName and UserTermsYn must all exist. A missing one
                                // throws JSONException, keeping only the entries already added.
                                bodyEntry.setValue("UserTermsYn",       contents.getJSONObject(k).getString("UserTermsYn"));
                                
                                BodyInfo.add(bodyEntry);
                                bodyEntry = null;
                            }
                        }
                    }
                }
            }
            // True also when no element matched or every matching head was non-200, leaving
            // BodyInfo empty.
            retval = true;
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Example: a first head with Code "200" and a later group lacking @Attribute gives
            // false. A first head with "500" gives true, and no head gives false.
            retval = HeadInfo.size() != 0 &&
                ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") != true;
        }
        return retval;
    }
}
