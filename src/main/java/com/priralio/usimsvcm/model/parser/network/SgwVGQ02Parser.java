/*
 * Parses a gateway JSON response for "VGQ02" elements of the "NfcSgw" array. Each one adds a
 * header entry, and when its Code is "200" it also adds one body entry per item of
 * Body.List.Contents. Every body entry also carries the EnLastName and EnFirstName read once from
 * the list's "@Attribute" object, so entries from one element share the same name pair. The
 * constructor only stores the text. Callers run parse, then read HeadInfo and BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ02Parser {

    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVGQ02Entry bodyEntry;

    /**
     * Body entries from all matching elements are appended to this one list, with no marker of
     * which header they came from.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String json="";

    public SgwVGQ02Parser(String jsonString){
        this.json = jsonString;
    }

    public boolean parse(){

        // Both lists are emptied so that each parse starts fresh.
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

                if( actionid.equals("VGQ02")){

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

                        // The number of entries comes from the Count attribute, not from the
                        // length of Contents. If Count is 3 but Contents holds 2 items, reading
                        // index 2 throws a JSONException after two entries have been added. A
                        // non-numeric Count throws NumberFormatException, which the catch below
                        // does not handle, so it reaches the caller.
                        int Count = Integer.parseInt(Attribute.getString("Count"));
                        String EnLastName = Attribute.getString("EnLastName");
                        String EnFirstName = Attribute.getString("EnFirstName");

                        for (int j = 0; j < Count; j++) {

                            bodyEntry = new SgwVGQ02Entry();

                            bodyEntry.setValue("EnLastName", EnLastName);
                            bodyEntry.setValue("EnFirstName", EnFirstName);
                            // Each field re-reads item j from Contents, and a missing key throws a
                            // JSONException that ends the whole parse.
                            bodyEntry.setValue("CardId", Contents.getJSONObject(j).getString("CardId"));
                            bodyEntry.setValue("CardName", Contents.getJSONObject(j).getString("CardName"));
                            bodyEntry.setValue("CardNickname", Contents.getJSONObject(j).getString("CardNickname"));
                            bodyEntry.setValue("StoreId", Contents.getJSONObject(j).getString("StoreId"));
                            bodyEntry.setValue("StoreName", Contents.getJSONObject(j).getString("StoreName"));
                            bodyEntry.setValue("ThumbnailUrl", Contents.getJSONObject(j).getString("ThumbnailUrl"));
                            bodyEntry.setValue("ImageUrl", Contents.getJSONObject(j).getString("ImageUrl"));
                            bodyEntry.setValue("CardChangeType", Contents.getJSONObject(j).getString("CardChangeType"));
                            bodyEntry.setValue("NfcType", Contents.getJSONObject(j).getString("NfcType"));
                            bodyEntry.setValue("Barcode", Contents.getJSONObject(j).getString("Barcode"));
                            bodyEntry.setValue("BarcodeType", Contents.getJSONObject(j).getString("BarcodeType"));
                            bodyEntry.setValue("ContentNo", Contents.getJSONObject(j).getString("ContentNo"));
                            bodyEntry.setValue("Apdu", Contents.getJSONObject(j).getString("Apdu"));
                            bodyEntry.setValue("StartDate", Contents.getJSONObject(j).getString("StartDate"));
                            bodyEntry.setValue("EndDate", Contents.getJSONObject(j).getString("EndDate"));
                            bodyEntry.setValue("ContentStatus", Contents.getJSONObject(j).getString("ContentStatus"));
                            bodyEntry.setValue("ViewType", Contents.getJSONObject(j).getString("ViewType"));
                            bodyEntry.setValue("NewType", Contents.getJSONObject(j).getString("NewType"));
                            bodyEntry.setValue("BGColor", Contents.getJSONObject(j).getString("BGColor"));
                            bodyEntry.setValue("LogImgPath", Contents.getJSONObject(j).getString("LogImgPath"));

                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;

                        }
                    }
                }
            }

            return true;

        } catch (JSONException e) {
            e.printStackTrace();

            // After a JSONException, the result is true only if a header was recorded and the
            // first header's Code is not "200". It is false otherwise, including when the first
            // Code is "200" and its body failed partway, which leaves any partial BodyInfo in
            // place.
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
