/*
 * Builds header entries and card rows from the "VMQ17" elements of a JSON response. Each matching
 * element adds a header, and when its Code is "200", one row per "Contents" item is built with
 * CardNickname, ContentNo and ImageUrl. The caller runs parse() and then reads HeadInfo and
 * BodyInfo, which keep the entries added before any failure.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ17Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ17Parser {
    private String json = "";
    private SgwEntryBase currentHeader;
    private SgwVMQ17Entry currentBody;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    public SgwVMQ17Parser(String _json){
        json = _json;
    }

    public boolean parse(){

        try{
            HeadInfo.clear();
            BodyInfo.clear();

            root = new JSONObject(json);

            JSONArray contents = root.getJSONArray("NfcSgw");
            for(int i = 0; i < contents.length(); i++){
                String actionid = "";

                JSONObject item = contents.getJSONObject(i);

                JSONObject header = item.getJSONObject("Header");
                actionid = header.getString("ActionId");
                if(actionid.equals("VMQ17")){
                    currentHeader = new SgwVMQ17Entry();

                    currentHeader.setValue("ActionId", header.getString("ActionId"));
                    currentHeader.setValue("Code", header.getString("Code"));
                    currentHeader.setValue("Message", header.getString("Message"));
                    currentHeader.setValue("PopupYn", header.getString("PopupYn"));
                    currentHeader.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(currentHeader);
                    currentHeader = null;


                    // Only the header just appended is tested, so each element's body depends on
                    // its own Code.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
                        JSONObject body = item.getJSONObject("Body");
                        JSONObject list = body.getJSONObject("List");
                        JSONObject attr = list.getJSONObject("@Attribute");
                        JSONArray detail = list.getJSONArray("Contents");

                        // Count must parse as an int, and NumberFormatException is not caught
                        // here.
                        int count = Integer.parseInt(attr.getString("Count"));

                        // Count "0" leaves BodyInfo without rows for this element, while a Count
                        // larger than "Contents" throws JSONException once j passes the last
                        // index.
                        for(int j = 0; j < count; j++){
                            currentBody = new SgwVMQ17Entry();

                            currentBody.setValue("CardNickname", detail.getJSONObject(j).getString("CardNickname"));
                            currentBody.setValue("ContentNo", detail.getJSONObject(j).getString("ContentNo"));
                            currentBody.setValue("ImageUrl", detail.getJSONObject(j).getString("ImageUrl"));

                            BodyInfo.add(currentBody);

                            currentBody = null;
                        }
                    }

                }
            }
            return true;
        }catch(JSONException ex) {
            ex.printStackTrace();

            // Returns true only when a first header exists and its Code is not "200". An empty
            // HeadInfo, or a first Code of "200", gives false.
            if( HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
               return true;
            }
            return false;
        }
    }
}
