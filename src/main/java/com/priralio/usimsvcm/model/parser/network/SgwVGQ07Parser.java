/*
 * Turns the JSON text given at construction into two lists of keyed entries that callers read once
 * parse() returns: HeadInfo gets the header fields and BodyInfo gets the fields of Body.Detail.
 * Each parse() call first empties both lists and then parses the same stored text again, so
 * results from an earlier call are dropped. The boolean result tells the caller whether the lists
 * are usable. A JSON error normally yields false, but yields true when a non-200 header was
 * already kept.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ07Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a VGQ07 response into one header entry per VGQ07 element of the "NfcSgw" array, plus one detail
 * entry per element when the code check passes.
 */
public class SgwVGQ07Parser {

    /**
     * Public and raw-typed, so callers cast each element to SgwEntryBase and read fields by name,
     * as parse() itself does.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    /**
     * These scratch references are reused for each element and set back to null once the entry is
     * in its list.
     */
    private SgwEntryBase headEntry;
    private SgwVGQ07Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ07Parser(String responseText) {
        this.responseText = responseText;
    }

    public boolean parse() {

        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(responseText);

            // A missing "NfcSgw" key throws JSONException, which ends in false because no header
            // has been kept yet.
            JSONArray jArr = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < jArr.length(); i++) {
                JSONObject subObj = jArr.getJSONObject(i);

                JSONObject header = subObj.getJSONObject("Header");

                // Only elements whose ActionId is VGQ07 are kept; any other element is skipped.
                if (!"VGQ07".equals(header.getString("ActionId"))) {
                    continue;
                }
                headEntry = new SgwVGQ07Entry();
                headEntry.setValue("ActionId", header.getString("ActionId"));
                headEntry.setValue("Code", header.getString("Code"));
                headEntry.setValue("Message", header.getString("Message"));
                headEntry.setValue("PopupYn", header.getString("PopupYn"));
                headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                if ( ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == true) {
                    JSONObject body = subObj.getJSONObject("Body");
                    JSONObject detail = body.getJSONObject("Detail");

                    bodyEntry = new SgwVGQ07Entry();
                    bodyEntry.setValue("NoticeId", detail.getString("NoticeId"));
                    bodyEntry.setValue("Type", detail.getString("Type"));
                    bodyEntry.setValue("Title", detail.getString("Title"));
                    bodyEntry.setValue("Description", detail.getString("Description"));
                    bodyEntry.setValue("Date", detail.getString("Date"));

                    BodyInfo.add(bodyEntry);
                    bodyEntry = null;
                }

            }

            // Also reached when the array is empty or no element carries VGQ07; both lists are
            // then empty.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();

            // Example: the first kept header has Code "500" and a later element lacks "Header".
            // The exception lands here, and true is returned with that header still in HeadInfo.
            // Had the first code been "200", the result would be false.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
