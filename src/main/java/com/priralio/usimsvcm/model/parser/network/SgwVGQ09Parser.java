/*
 * Reads the JSON text given at construction into two lists. HeadInfo gets one header entry for
 * each VGQ09 element of "NfcSgw", and BodyInfo gets one entry for each listed item of Body.List.
 * Every body entry copies the list-level ContYn and ContKey beside its own NoticeId, Title and
 * Date, so all items of one list share those two values. parse() empties both lists first and may
 * be called again on the same text. A JSON error gives false unless the first kept header's code
 * is not "200".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ09Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ09Parser {

    /**
     * Public raw lists filled only by parse(). Their elements are entry objects that are read by
     * field name through SgwEntryBase.getValue.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ09Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ09Parser(String responseText) {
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

                if (header.getString("ActionId").equals("VGQ09") == true) {
                    headEntry = new SgwVGQ09Entry();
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
                        JSONObject list = body.getJSONObject("List");
                        JSONObject attribute = list.getJSONObject("@Attribute");
                        JSONArray contents = list.getJSONArray("Contents");

                        String contYn = attribute.getString("ContYn");
                        String contKey = attribute.getString("ContKey");

                        // The loop bound comes from the Count attribute, not from the length of
                        // Contents. A Count larger than Contents makes getJSONObject throw
                        // JSONException. A non-numeric Count throws NumberFormatException, which
                        // the catch below (limited to JSONException) lets pass out of parse().
                        int nCount = Integer.parseInt(attribute.getString("Count"));

                        // Example: Count "3" with three Contents items gives three body entries,
                        // each carrying the same contYn and contKey.
                        for (int j = 0; j < nCount; j++) {
                            bodyEntry = new SgwVGQ09Entry();
                            bodyEntry.setValue("ContYn", contYn);
                            bodyEntry.setValue("ContKey", contKey);
                            bodyEntry.setValue("NoticeId", contents.getJSONObject(j).getString("NoticeId"));
                            bodyEntry.setValue("Title", contents.getJSONObject(j).getString("Title"));
                            bodyEntry.setValue("Date", contents.getJSONObject(j).getString("Date"));

                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }

            // Also reached with empty lists when no element is VGQ09.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();

            // Only the first kept header is checked, even when several were kept. A non-200 code
            // there turns the parse error into true, and the entries added so far stay in the
            // lists.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
