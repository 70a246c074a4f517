/*
 * Turns a JSON reply text into header entries and coupon entries for the VCS01 action. The
 * constructor stores the text. parse() clears both public lists and scans the root "NfcSgw" array
 * for elements whose Header ActionId is "VCS01". It records each such header and, when allowed by
 * its Code, reads Count coupons from Body.List.Contents into BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS01Parser {
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    private JSONObject jsonRoot;

    /**
     * Scratch holders for the entry being built; each is set to null right after its entry is
     * added to a list.
     */
    private SgwEntryBase headEntry;
    private SgwVCS01Entry bodyEntry;

    private String jsonText = "";

    public SgwVCS01Parser(String json) {
        jsonText = json;
    }

    public boolean parse() {
        JSONArray jsonNfcSgw;

        // Clearing first keeps a second parse() on the same object from appending to the previous
        // results.
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            jsonRoot = new JSONObject(jsonText);
            jsonNfcSgw = jsonRoot.getJSONArray("NfcSgw");

            for (int i = 0; i < jsonNfcSgw.length(); i++) {
                JSONObject jNfcSgw = jsonNfcSgw.getJSONObject(i);

                //Header
                JSONObject jHeader = jNfcSgw.getJSONObject("Header");
                if(!jHeader.getString("ActionId").equals("VCS01")) continue;
                headEntry = new SgwVCS01Entry();
                headEntry.setValue("ActionId", jHeader.getString("ActionId"));
                headEntry.setValue("Code", jHeader.getString("Code"));
                headEntry.setValue("Message", jHeader.getString("Message"));
                headEntry.setValue("PopupYn", jHeader.getString("PopupYn"));
                headEntry.setValue("PopupTitle", jHeader.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                // A header with any Code other than "200" leaves its body unread.
                if(!((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) continue;

                //Body
                JSONObject jBody = jNfcSgw.getJSONObject("Body");
                // List is a single object here, so one element yields one run of coupons, all
                // going to BodyInfo.
                JSONObject jList = jBody.getJSONObject("List");
                JSONObject jAttribute = jList.getJSONObject("@Attribute");
                JSONArray jContentsArray = jList.getJSONArray("Contents");

                int count = Integer.parseInt(jAttribute.getString("Count"));

                // The loop follows Count: a Count of 0 or less reads nothing, and a Count above
                // the Contents length throws JSONException at the first missing index.
                for(int j=0; j<count; ++j) {
                    bodyEntry = new SgwVCS01Entry();
                    bodyEntry.setValue("CouponId", jContentsArray.getJSONObject(j).getString("CouponId"));
                    bodyEntry.setValue("CouponName", jContentsArray.getJSONObject(j).getString("CouponName"));
                    bodyEntry.setValue("Price", jContentsArray.getJSONObject(j).getString("Price"));
                    bodyEntry.setValue("DiscountPrice", jContentsArray.getJSONObject(j).getString("DiscountPrice"));
                    bodyEntry.setValue("Rate", jContentsArray.getJSONObject(j).getString("Rate"));
                    bodyEntry.setValue("BrandName", jContentsArray.getJSONObject(j).getString("BrandName"));
                    bodyEntry.setValue("ThumbnailUrl", jContentsArray.getJSONObject(j).getString("ThumbnailUrl"));

                    BodyInfo.add(bodyEntry);
                    bodyEntry = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Entries added before the failure stay in the lists; the result is true only when a
            // header exists and the first one's Code is not "200".
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }
        // Also reached when no element carried the VCS01 ActionId, leaving both lists empty.
        return true;
    }
}
