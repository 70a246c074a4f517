/*
 * Parses a gateway JSON response for "VGQ03" elements of the "NfcSgw" array, turning the items of
 * Body.List.Contents into body entries. Items whose Apdu value contains "00DCFF", "00DC00" or "&"
 * are skipped and never reach BodyInfo. A header with a Code other than "200" ends parse at once,
 * so later elements are not read. Callers construct the parser with the text, call parse, then
 * read HeadInfo and BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ03Parser {

    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVGQ03Entry bodyEntry;

    /**
     * Filled only by parse. BodyInfo can hold fewer entries than Count because of the Apdu filter.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String json="";

    public SgwVGQ03Parser(String jsonString){
        this.json = jsonString;
    }

    public boolean parse(){

        // Cleared at the start so results never mix across calls.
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

                if( actionid.equals("VGQ03")){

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

                        // Count drives the loop instead of the Contents length. A Count larger
                        // than the array throws a JSONException at the first missing index, and a
                        // non-numeric Count throws NumberFormatException, which the JSONException
                        // catch does not catch.
                        int Count = Integer.parseInt(Attribute.getString("Count"));
                        for (int j = 0; j < Count; j++) {

                            // The filter checks the Apdu of item j before any other field is read.
                            // For example, an Apdu containing "00DC00" is skipped even if its
                            // other fields are missing. A missing Apdu key still throws.
                            if(Contents.getJSONObject(j).getString("Apdu").contains("00DCFF") ||
                               Contents.getJSONObject(j).getString("Apdu").contains("00DC00") ||
                               Contents.getJSONObject(j).getString("Apdu").contains("&") ){
                                continue;
                            }


                            bodyEntry = new SgwVGQ03Entry();

                            // Every remaining item must have all these keys, or the JSONException
                            // ends the loop with the entries added so far kept.
                            bodyEntry.setValue("CouponId", Contents.getJSONObject(j).getString("CouponId"));
                            bodyEntry.setValue("CouponKey", Contents.getJSONObject(j).getString("CouponKey"));
                            bodyEntry.setValue("CouponName", Contents.getJSONObject(j).getString("CouponName"));
                            bodyEntry.setValue("StoreId", Contents.getJSONObject(j).getString("StoreId"));
                            bodyEntry.setValue("StoreName", Contents.getJSONObject(j).getString("StoreName"));
                            bodyEntry.setValue("ThumbnailUrl", Contents.getJSONObject(j).getString("ThumbnailUrl"));
                            bodyEntry.setValue("ImageUrl", Contents.getJSONObject(j).getString("ImageUrl"));
                            bodyEntry.setValue("CouponNo", Contents.getJSONObject(j).getString("CouponNo"));
                            bodyEntry.setValue("NfcType", Contents.getJSONObject(j).getString("NfcType"));
                            bodyEntry.setValue("Rate", Contents.getJSONObject(j).getString("Rate"));
                            bodyEntry.setValue("Barcode", Contents.getJSONObject(j).getString("Barcode"));
                            bodyEntry.setValue("BarcodeType", Contents.getJSONObject(j).getString("BarcodeType"));
                            bodyEntry.setValue("ContentNo", Contents.getJSONObject(j).getString("ContentNo"));
                            bodyEntry.setValue("Apdu", Contents.getJSONObject(j).getString("Apdu"));
                            bodyEntry.setValue("StartDate", Contents.getJSONObject(j).getString("StartDate"));
                            bodyEntry.setValue("EndDate", Contents.getJSONObject(j).getString("EndDate"));
                            bodyEntry.setValue("ContentStatus", Contents.getJSONObject(j).getString("ContentStatus"));
                            bodyEntry.setValue("ViewType", Contents.getJSONObject(j).getString("ViewType"));
                            bodyEntry.setValue("UseYn", Contents.getJSONObject(j).getString("UseYn"));
                            bodyEntry.setValue("NewType", Contents.getJSONObject(j).getString("NewType"));
                            bodyEntry.setValue("CouponType", Contents.getJSONObject(j).getString("CouponType"));
                            bodyEntry.setValue("ReIssueType", Contents.getJSONObject(j).getString("ReIssueType"));


                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                    else {
                        // This returns immediately with what was collected so far.
                        return true;
                    }
                }
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();

            // On a JSONException the first recorded header decides the result. It is true when one
            // exists and its Code is not "200", and false when none was recorded or its Code is
            // "200".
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
