/*
 * Reads the JSON text given at construction into two lists. HeadInfo gets one header entry for
 * each VGQ17 element of "NfcSgw". BodyInfo gets one entry with six Body.Detail fields for each
 * element whose own code is "200". Values are copied as strings. Both lists are cleared at the
 * start of each parse(), so repeated calls do not accumulate entries. The catch takes any
 * Exception and returns true only when a header was kept and the first one's code differs from
 * "200".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ17Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ17Parser {

    /**
     * Public raw lists that are readable after parse(). BodyInfo can be shorter than HeadInfo,
     * because non-200 headers add no body.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ17Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ17Parser(String responseText) {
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

                // Elements for other actions add nothing.
                if (header.getString("ActionId").equals("VGQ17") == true) {
                    headEntry = new SgwVGQ17Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // The gate reads this element's own header.
                    if ( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        JSONObject body = subObj.getJSONObject("Body");
                        // A missing "Body" or "Detail", or any missing field below, throws and
                        // abandons the remaining elements.
                        JSONObject detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVGQ17Entry();
                        bodyEntry.setValue("JoinYn", detail.getString("JoinYn"));
                        bodyEntry.setValue("AccountName", detail.getString("AccountName"));
                        bodyEntry.setValue("PayMethodCode", detail.getString("PayMethodCode"));
                        bodyEntry.setValue("ImgUrl", detail.getString("ImgUrl"));
                        bodyEntry.setValue("PayStatus", detail.getString("PayStatus"));
                        bodyEntry.setValue("PayAbleYn", detail.getString("PayAbleYn"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }

            // Also true when no VGQ17 element exists, with both lists empty.
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // Example: with first kept code "500", a later broken element gives true. With first
            // kept code "200", it gives false.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
