/*
 * Parses a gateway JSON response for "VGQ06" elements of the "NfcSgw" array. Each one adds a
 * header, and when its Code is "200" it also adds one body entry per item of Body.List.Contents.
 * The ContYn and ContKey values are read once from the list's "@Attribute" object and copied into
 * every entry of that element, next to each item's NoticeId, Type, Title and Date. Call parse
 * before reading the public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ06Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ06Parser {

    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVGQ06Entry bodyEntry;

    /**
     * Filled by parse. Entries from several matching elements are appended in order to the same
     * lists.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String json="";

    public SgwVGQ06Parser(String jsonString){
        this.json = jsonString;
    }

    public boolean parse(){

        // Emptied at the start so that each call starts from nothing.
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

                if( actionid.equals("VGQ06")){

                    //head
                    headEntry = new SgwVGQ06Entry();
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

                        String ContYn = Attribute.getString("ContYn");
                        String ContKey = Attribute.getString("ContKey");

                        // The loop is bounded by Count rather than the Contents length. A Count of
                        // 5 with 4 items throws a JSONException at index 4 after four entries are
                        // added. A non-numeric Count throws NumberFormatException, which this
                        // catch does not handle.
                        int Count = Integer.parseInt(Attribute.getString("Count"));
                        for (int j = 0; j < Count; j++) {

                            bodyEntry = new SgwVGQ06Entry();

                            // Each entry repeats the element-level values, so callers can read
                            // them from any body entry.
                            bodyEntry.setValue("ContYn", ContYn);
                            bodyEntry.setValue("ContKey", ContKey);

                            bodyEntry.setValue("NoticeId", Contents.getJSONObject(j).getString("NoticeId"));
                            bodyEntry.setValue("Type", Contents.getJSONObject(j).getString("Type"));
                            bodyEntry.setValue("Title", Contents.getJSONObject(j).getString("Title"));
                            bodyEntry.setValue("Date", Contents.getJSONObject(j).getString("Date"));


                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();

            // On a JSONException this returns true only when a header exists and the first one's
            // Code is not "200". It returns false otherwise, and any partial BodyInfo remains.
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
