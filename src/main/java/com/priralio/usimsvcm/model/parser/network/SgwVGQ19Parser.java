/*
 * Reads the JSON text given at construction into two lists. HeadInfo gets one header entry for
 * each VGQ19 element of "NfcSgw". BodyInfo gets one entry for each listed item of Body.List when
 * that element's code is "200". Each body entry pairs the list-level ContYn and ContKey with one
 * item's NotiNo, NotiType, NotiTitle, RegDate and IsNew. parse() clears both lists before filling
 * them. Any exception gives false unless a header was kept and the first one's code is not "200".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ19Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ19Parser {

    /**
     * Public raw lists that parse() refills. The entries of one list share their ContYn and
     * ContKey values.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ19Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ19Parser(String responseText) {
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

                if (header.getString("ActionId").equals("VGQ19") == true) {
                    headEntry = new SgwVGQ19Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Each element's own header code governs its body.
                    if ( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        JSONObject body = subObj.getJSONObject("Body");
                        JSONObject list = body.getJSONObject("List");
                        JSONObject attribute = list.getJSONObject("@Attribute");
                        JSONArray contents = list.getJSONArray("Contents");

                        String contYn = attribute.getString("ContYn");
                        String contKey = attribute.getString("ContKey");

                        // The loop bound comes from the Count attribute, not from the length of
                        // Contents. A Count above the number of items makes getJSONObject throw. A
                        // non-numeric Count throws NumberFormatException. Both are caught below
                        // because the catch takes any Exception.
                        int nCount = Integer.parseInt(attribute.getString("Count"));

                        // Example: Count "2" with two Contents items yields two body entries. If
                        // Count is "0", no body entries are added even though the code is "200".
                        for (int j = 0; j < nCount; j++) {
                            bodyEntry = new SgwVGQ19Entry();
                            bodyEntry.setValue("ContYn", contYn);
                            bodyEntry.setValue("ContKey", contKey);
                            bodyEntry.setValue("NotiNo", contents.getJSONObject(j).getString("NotiNo"));
                            bodyEntry.setValue("NotiType", contents.getJSONObject(j).getString("NotiType"));
                            bodyEntry.setValue("NotiTitle", contents.getJSONObject(j).getString("NotiTitle"));
                            bodyEntry.setValue("RegDate", contents.getJSONObject(j).getString("RegDate"));
                            bodyEntry.setValue("IsNew", contents.getJSONObject(j).getString("IsNew"));

                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }

            // Returns true with empty lists when no VGQ19 element exists.
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // Only the first kept header decides. Entries added before the failure remain in the
            // lists.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
