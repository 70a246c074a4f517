/*
 * Reads the "VMQ10" elements of a JSON response into header entries and store rows. A header is
 * added for each matching element, and when its Code is "200", one row per "Contents" item is
 * built with StoreId, StoreType, StoreName, Tel, UsePlace and Address. parse() fills the public
 * HeadInfo and BodyInfo lists, which the caller reads once it returns.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ10Parser {
    private String json = "";
    private SgwEntryBase currentHeader;
    private SgwVMQ10Entry currentBody;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    public SgwVMQ10Parser(String _json){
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
                if(actionid.equals("VMQ10")){
                    currentHeader = new SgwVMQ10Entry();

                    currentHeader.setValue("ActionId", header.getString("ActionId"));
                    currentHeader.setValue("Code", header.getString("Code"));
                    currentHeader.setValue("Message", header.getString("Message"));
                    currentHeader.setValue("PopupYn", header.getString("PopupYn"));
                    currentHeader.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(currentHeader);
                    currentHeader = null;


                    // Bodies are read only for the header just added when its Code is "200", and
                    // any other code leaves this element with a header alone.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
                        JSONObject body = item.getJSONObject("Body");
                        JSONObject list = body.getJSONObject("List");
                        JSONObject attr = list.getJSONObject("@Attribute");
                        // The "Contents" array is required even when Count is "0".
                        JSONArray detail = list.getJSONArray("Contents");

                        // A non-numeric Count throws NumberFormatException, which the catch below
                        // does not handle.
                        int count = Integer.parseInt(attr.getString("Count"));

                        // The number of rows comes from Count, not from the array length. Count
                        // "2" reads Contents[0] and [1], zero or a negative value adds none, and a
                        // Count beyond the array throws JSONException part way.
                        for(int j = 0; j < count; j++){
                            currentBody = new SgwVMQ10Entry();

                            currentBody.setValue("StoreId", detail.getJSONObject(j).getString("StoreId"));
                            currentBody.setValue("StoreType", detail.getJSONObject(j).getString("StoreType"));
                            currentBody.setValue("StoreName", detail.getJSONObject(j).getString("StoreName"));
                            currentBody.setValue("Tel", detail.getJSONObject(j).getString("Tel"));
                            currentBody.setValue("UsePlace", detail.getJSONObject(j).getString("UsePlace"));
                            currentBody.setValue("Address", detail.getJSONObject(j).getString("Address"));

                            BodyInfo.add(currentBody);

                            currentBody = null;
                        }
                    }

                }
            }
            return true;
        }catch(JSONException ex) {
            ex.printStackTrace();

            // Same result as the other parsers' check, written the other way round. Example: the
            // first header has Code "404", so this returns true. With an empty HeadInfo or a first
            // Code of "200", it returns false.
            if( HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }

            return false;
        }
    }
}
