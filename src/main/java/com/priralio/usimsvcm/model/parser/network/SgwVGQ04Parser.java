/*
 * Parses a gateway JSON response for "VGQ04" elements of the "NfcSgw" array, recording each
 * element's header and, when its Code is "200", one body entry per item of Body.List.Contents. The
 * number of items read is set by the list's Count attribute. A non-200 header ends parsing with
 * true, so later elements are left unread. parse must run before the public lists are read.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ04Parser {

    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVGQ04Entry bodyEntry;

    /**
     * Public raw lists that parse fills. A new parse clears them first.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String json="";

    public SgwVGQ04Parser(String jsonString){
        this.json = jsonString;
    }

    public boolean parse(){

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

                if( actionid.equals("VGQ04")){

                    //head
                    headEntry = new SgwEntryBase();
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

                        JSONObject List = body.getJSONObject("List");
                        JSONObject Attribute = List.getJSONObject("@Attribute");
                        JSONArray Contents = List.getJSONArray("Contents");

                        // Count, not the array length, bounds the loop. A Count of 4 with 3 items
                        // throws a JSONException at index 3 after adding three entries. A
                        // non-numeric Count throws NumberFormatException, which is not caught
                        // here.
                        int Count = Integer.parseInt(Attribute.getString("Count"));
                        for (int j = 0; j < Count; j++) {

                            bodyEntry = new SgwVGQ04Entry();

                            // A missing key in any item throws a JSONException that ends the
                            // parse, and entries already added stay in BodyInfo.
                            bodyEntry.setValue("StampId", Contents.getJSONObject(j).getString("StampId"));
                            bodyEntry.setValue("StampName", Contents.getJSONObject(j).getString("StampName"));
                            bodyEntry.setValue("StoreId", Contents.getJSONObject(j).getString("StoreId"));
                            bodyEntry.setValue("StoreName", Contents.getJSONObject(j).getString("StoreName"));
                            bodyEntry.setValue("ThumbnailUrl", Contents.getJSONObject(j).getString("ThumbnailUrl"));
                            bodyEntry.setValue("ImageUrl", Contents.getJSONObject(j).getString("ImageUrl"));

                            bodyEntry.setValue("ConfirmType", Contents.getJSONObject(j).getString("ConfirmType"));
                            bodyEntry.setValue("StampNo", Contents.getJSONObject(j).getString("StampNo"));
                            bodyEntry.setValue("StartDate", Contents.getJSONObject(j).getString("StartDate"));
                            bodyEntry.setValue("EndDate", Contents.getJSONObject(j).getString("EndDate"));
                            bodyEntry.setValue("ContentStatus", Contents.getJSONObject(j).getString("ContentStatus"));
                            bodyEntry.setValue("ViewType", Contents.getJSONObject(j).getString("ViewType"));
                            bodyEntry.setValue("NewType", Contents.getJSONObject(j).getString("NewType"));

                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                    else {
                        // BodyInfo keeps only entries from earlier "200" elements, and any VGQ04
                        // elements after this one are ignored.
                        return true;
                    }
                }
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();

            // On a JSONException this returns true only when a header exists and the first one's
            // Code is not "200". It returns false for no header, or for a first header of "200"
            // whose body failed.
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
