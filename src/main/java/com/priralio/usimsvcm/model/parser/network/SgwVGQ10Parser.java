/*
 * Reads the JSON text given at construction into two lists. HeadInfo gets one header entry for
 * each VGQ10 element of "NfcSgw". BodyInfo gets one entry holding NoticeId, Title, Description and
 * Date from Body.Detail for each such element whose code is "200". Both lists are emptied at the
 * start of every parse() call, so only the latest parse is visible. A missing key or malformed
 * text throws JSONException, which yields false unless a header with a code other than "200" was
 * kept first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ10Parser {

    /**
     * The two lists are not paired by index: a non-200 header adds to HeadInfo without adding
     * anything to BodyInfo.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ10Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ10Parser(String responseText) {
        this.responseText = responseText;
    }

    public boolean parse() {

        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(responseText);

            JSONArray jArr = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < jArr.length(); i++) {
                JSONObject subObj = jArr.getJSONObject(i);

                JSONObject header = subObj.getJSONObject("Header");

                // Elements with any other ActionId add no entry.
                if (header.getString("ActionId").equals("VGQ10") == true) {
                    headEntry = new SgwVGQ10Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // The gate reads the header just kept.
                    if ( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        JSONObject body = subObj.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVGQ10Entry();
                        bodyEntry.setValue("NoticeId", detail.getString("NoticeId"));
                        bodyEntry.setValue("Title", detail.getString("Title"));
                        bodyEntry.setValue("Description", detail.getString("Description"));
                        bodyEntry.setValue("Date", detail.getString("Date"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }

            // Returns true even when nothing matched, leaving both lists empty.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();

            // Example: if the first kept code is "404" and a later element has no "Header", the
            // result is true. If the first kept code is "200" and its Body lacks "Detail", the
            // result is false.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }

        }

        return false;
    }

}
