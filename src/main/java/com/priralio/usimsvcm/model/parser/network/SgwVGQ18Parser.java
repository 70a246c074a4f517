/*
 * Reads the JSON text given at construction into two lists. HeadInfo gets one header entry for
 * each VGQ18 element of "NfcSgw". BodyInfo gets one entry holding Description and OverviewDesc
 * from Body.Detail for each element whose own code is "200". parse() clears both lists first and
 * may be repeated on the same text. Any exception gives false unless a header was kept and the
 * first one's code is not "200".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ18Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ18Parser {

    /**
     * Raw public lists. Body entries exist only for headers with code "200", so the two lists are
     * not aligned by position.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ18Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ18Parser(String responseText) {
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

                // Other actions are skipped with no entry.
                if (header.getString("ActionId").equals("VGQ18") == true) {
                    headEntry = new SgwVGQ18Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Each element's own header code gates its body.
                    if ( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        JSONObject body = subObj.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVGQ18Entry();
                        bodyEntry.setValue("Description", detail.getString("Description"));
                        bodyEntry.setValue("OverviewDesc", detail.getString("OverviewDesc"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }

            // Returns true with empty lists when no VGQ18 element is present.
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // Example: if the first kept header has Code "200" and the next element lacks
            // "Header", the result is false.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
