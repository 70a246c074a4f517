/*
 * Turns a JSON reply text into header entries and coupon entries for the VCS05 action. parse()
 * clears both lists and keeps "NfcSgw" elements whose Header ActionId is "VCS05", storing each
 * header. For a header whose Code allows it, it reads the theme and continuation values from
 * Body.List.@Attribute once. It then copies them onto each of Count coupon entries built from
 * Contents.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS05Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS05Parser {
    /**
     * Headers of every VCS05 element whatever their Code, in array order; BodyInfo holds the
     * coupons.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    private JSONObject jsonRoot;
    private SgwEntryBase headEntry;
    private SgwVCS05Entry bodyEntry;
    private String jsonText = "";

    public SgwVCS05Parser(String json) {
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
                // The compare is exact, so an element for any other action is skipped without
                // touching the lists.
                if(!jHeader.getString("ActionId").equals("VCS05")) continue;
                headEntry = new SgwVCS05Entry();
                headEntry.setValue("ActionId", jHeader.getString("ActionId"));
                headEntry.setValue("Code", jHeader.getString("Code"));
                headEntry.setValue("Message", jHeader.getString("Message"));
                headEntry.setValue("PopupYn", jHeader.getString("PopupYn"));
                headEntry.setValue("PopupTitle", jHeader.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                // A header other than Code "200" means no body entries for this element.
                if(!((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) continue;

                //Body
                JSONObject jBody = jNfcSgw.getJSONObject("Body");
                JSONObject jList = jBody.getJSONObject("List");
                JSONObject jAttribute = jList.getJSONObject("@Attribute");
                JSONArray jContentsArray = jList.getJSONArray("Contents");

                // These five group values are read once and copied onto every coupon of the group,
                // so each entry carries its theme and the ContYn and ContKey pair.
                String contYn = jAttribute.getString("ContYn");
                String contKey = jAttribute.getString("ContKey");
                String themeId = jAttribute.getString("ThemeId");
                String themeName = jAttribute.getString("ThemeName");
                String themeImgUrl = jAttribute.getString("ThemeImgUrl");
                // Count governs the loop rather than the Contents length; for example "2" with
                // three items reads only items 0 and 1, and a non-numeric Count throws
                // NumberFormatException past the catch.
                int count = Integer.parseInt(jAttribute.getString("Count"));

                for(int j=0; j<count; ++j) {
                    bodyEntry = new SgwVCS05Entry();
                    bodyEntry.setValue("ContYn", contYn);
                    bodyEntry.setValue("ContKey", contKey);
                    bodyEntry.setValue("ThemeId", themeId);
                    bodyEntry.setValue("ThemeName", themeName);
                    bodyEntry.setValue("ThemeImgUrl", themeImgUrl);
                    // Each coupon key must be present in item j; a missing one throws
                    // JSONException and stops the parse.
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
            // Coupons added before the failure remain; the result is true only when a header
            // exists and the first one's Code is not "200".
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }
        // Also returned when no element matched, leaving both lists empty.
        return true;
    }
}
