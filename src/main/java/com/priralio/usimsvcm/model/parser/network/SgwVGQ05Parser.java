/*
 * Parses a gateway JSON response for "VGQ05" elements of the "NfcSgw" array. Each one adds a
 * header entry, and when its Code is "200" it also adds one body entry holding the NoticeYn and
 * NoticeVer values from Body.Detail. Callers construct it with the text, call parse, then read
 * HeadInfo and BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ05Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ05Parser {

    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVGQ05Entry bodyEntry;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String json="";

    public SgwVGQ05Parser(String jsonString){
        this.json = jsonString;
    }

    public boolean parse(){

        // Clearing here means a repeated parse reports only the latest results.
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(this.json);
            JSONArray jsonArray = rootObject.getJSONArray("NfcSgw");

            String actionid = "";
            JSONObject head = null;
            JSONObject body = null;

            for( int i = 0; i < jsonArray.length(); i++ ) {
                JSONObject item = jsonArray.getJSONObject(i);
                head = item.getJSONObject("Header");

                actionid = head.getString("ActionId");

                if( actionid.equals("VGQ05")){

                    //head
                    headEntry = new SgwVGQ05Entry();
                    headEntry.setValue("ActionId",head.getString("ActionId"));
                    headEntry.setValue("Code",head.getString("Code"));
                    headEntry.setValue("Message",head.getString("Message"));
                    headEntry.setValue("PopupYn",head.getString("PopupYn"));
                    headEntry.setValue("PopupTitle",head.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    //body
                    if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        body = item.getJSONObject("Body");
                        JSONObject Detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVGQ05Entry();
                        // Both keys must be present; a missing one throws a JSONException, and no
                        // body entry is added for this element.
                        bodyEntry.setValue("NoticeYn", Detail.getString("NoticeYn"));
                        bodyEntry.setValue("NoticeVer", Detail.getString("NoticeVer"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();

            // After a JSONException the result is true only if a header was recorded and the first
            // one's Code is not "200". It is false otherwise.
            if(HeadInfo.size() != 0){
                if(!((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200")){

                    return true;
                }
            } else {

                return false;
            }
            return false;
        }

    }
}
