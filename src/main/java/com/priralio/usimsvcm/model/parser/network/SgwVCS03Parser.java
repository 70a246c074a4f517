/*
 * Turns a JSON reply text into header entries and coupon entries for the VCS03 action. parse()
 * clears both lists and keeps "NfcSgw" elements whose Header ActionId is "VCS03", storing each
 * header. For a header whose Code allows it, it reads the brand and continuation values from
 * Body.List.@Attribute once. It then copies them onto each of Count coupon entries built from
 * Contents.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS03Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS03Parser {
    /**
     * Headers of every VCS03 element whatever their Code; BodyInfo below gets coupons only from
     * elements whose header passed the Code check.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    private JSONObject jsonRoot;
    private SgwEntryBase headEntry;
    private SgwVCS03Entry bodyEntry;
    private String jsonText = "";

    public SgwVCS03Parser(String json) {
        jsonText = json;
    }

    public boolean parse() {
        JSONArray jsonNfcSgw;

        HeadInfo.clear();
        BodyInfo.clear();

        try {
            jsonRoot = new JSONObject(jsonText);
            jsonNfcSgw = jsonRoot.getJSONArray("NfcSgw");

            for (int i = 0; i < jsonNfcSgw.length(); i++) {
                JSONObject jNfcSgw = jsonNfcSgw.getJSONObject(i);

                //Header
                JSONObject jHeader = jNfcSgw.getJSONObject("Header");
                if(!jHeader.getString("ActionId").equals("VCS03")) continue;
                headEntry = new SgwVCS03Entry();
                headEntry.setValue("ActionId", jHeader.getString("ActionId"));
                headEntry.setValue("Code", jHeader.getString("Code"));
                headEntry.setValue("Message", jHeader.getString("Message"));
                headEntry.setValue("PopupYn", jHeader.getString("PopupYn"));
                headEntry.setValue("PopupTitle", jHeader.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                // Only a header with Code "200" lets its body be read.
                if(!((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) continue;

                //Body
                JSONObject jBody = jNfcSgw.getJSONObject("Body");
                JSONObject jList = jBody.getJSONObject("List");
                JSONObject jAttribute = jList.getJSONObject("@Attribute");
                JSONArray jContentsArray = jList.getJSONArray("Contents");

                // These attribute values are read once before the loop and repeated on every
                // coupon, so each entry carries its brand and the ContYn and ContKey pair on its
                // own.
                String contYn = jAttribute.getString("ContYn");
                String contKey = jAttribute.getString("ContKey");
                String brandId = jAttribute.getString("BrandId");
                String brandName = jAttribute.getString("BrandName");
                // Count sets the loop length; a Count larger than Contents makes getJSONObject
                // throw JSONException partway, after the earlier coupons were already added.
                int count = Integer.parseInt(jAttribute.getString("Count"));

                for(int j=0; j<count; ++j) {
                    bodyEntry = new SgwVCS03Entry();
                    bodyEntry.setValue("ContYn", contYn);
                    bodyEntry.setValue("ContKey", contKey);
                    bodyEntry.setValue("BrandId", brandId);
                    bodyEntry.setValue("BrandName", brandName);
                    // A missing key in Contents item j throws JSONException, ending the parse with
                    // the coupons before it kept.
                    bodyEntry.setValue("CouponId", jContentsArray.getJSONObject(j).getString("CouponId"));
                    bodyEntry.setValue("CouponName", jContentsArray.getJSONObject(j).getString("CouponName"));
                    bodyEntry.setValue("Price", jContentsArray.getJSONObject(j).getString("Price"));
                    bodyEntry.setValue("DiscountPrice", jContentsArray.getJSONObject(j).getString("DiscountPrice"));
                    bodyEntry.setValue("Rate", jContentsArray.getJSONObject(j).getString("Rate"));
                    bodyEntry.setValue("ThumbnailUrl", jContentsArray.getJSONObject(j).getString("ThumbnailUrl"));

                    BodyInfo.add(bodyEntry);
                    bodyEntry = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The result is true only when a header was collected and the first one's Code is not
            // "200"; lists keep their partial contents.
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }
        // Reached after all elements, so an array with no VCS03 element still returns true.
        return true;
    }

}
