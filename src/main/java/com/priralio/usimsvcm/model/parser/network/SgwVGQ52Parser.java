/*
 * Parses the "NfcSgw" JSON array for rows whose Header ActionId is "VGQ52", storing each such
 * header in HeadInfo. For a header with Code "200" it builds two ExpandableDataEntry categories
 * from that row's Body. The first has group CategoryType "M" and holds RecommendMembership items,
 * and the second has CategoryType "G" and holds RecommendStoreCoupon items. Each category gets one
 * group entry followed by its child entries, and both go into CategoryInfo in that order. Both
 * lists are cleared at the start of each call.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ52Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ52Parser {
    /**
     * Holds the most recently parsed response and is read only inside parse.
     */
    private JSONObject json;
    private String response = "";
    /**
     * Scratch references used while building entries; each is set back to null after its entry is
     * stored.
     */
    private SgwEntryBase headEntry;
    private SgwVGQ52Entry groupEntry;
    private SgwVGQ52Entry childEntry;
    /**
     * Public results. HeadInfo holds SgwEntryBase headers, and CategoryInfo holds
     * ExpandableDataEntry objects, two per "200" row.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList CategoryInfo = new ArrayList();

    public SgwVGQ52Parser(String response) {
        this.response = response;
    }

    public boolean parse() {
        this.HeadInfo.clear();
        this.CategoryInfo.clear();
        try {
            this.json = new JSONObject(this.response);
            JSONArray nfcSgw = this.json.getJSONArray("NfcSgw");
            for (int index = 0; index < nfcSgw.length(); index++) {
                JSONObject item = nfcSgw.getJSONObject(index);
                JSONObject header = item.getJSONObject("Header");
                if (header.getString("ActionId").equals("VGQ52") == true) {
                    this.headEntry = new SgwEntryBase();
                    this.headEntry.setValue("ActionId", header.getString("ActionId"));
                    this.headEntry.setValue("Code", header.getString("Code"));
                    this.headEntry.setValue("Message", header.getString("Message"));
                    this.headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    this.headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    this.HeadInfo.add(this.headEntry);
                    this.headEntry = null;
                    // A header with another Code adds nothing to CategoryInfo, and the loop
                    // continues with the next row.
                    if (((SgwEntryBase) this.HeadInfo.get(this.HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        ExpandableDataEntry membershipCategory = new ExpandableDataEntry();
                        this.groupEntry = new SgwVGQ52Entry();
                        this.groupEntry.setValue("CategoryType", "M");
                        membershipCategory.addGroupEntry(this.groupEntry);
                        this.groupEntry = null;
                        JSONObject membershipBody = item.getJSONObject("Body");
                        JSONObject section = membershipBody.getJSONObject("RecommendMembership");
                        JSONObject attribute = section.getJSONObject("@Attribute");
                        JSONArray contents = section.getJSONArray("Contents");
                        // TotalCount, not the array length, sets how many items are read. Too high
                        // a count throws JSONException at the first missing index. A non-numeric
                        // count throws NumberFormatException, which the catch does not handle, so
                        // it reaches the caller.
                        int totalCount = Integer.parseInt(attribute.getString("TotalCount"));
                        for (int i = 0; i < totalCount; i++) {
                            this.childEntry = new SgwVGQ52Entry();
                            this.childEntry.setValue("ContentType", contents.getJSONObject(i).getString("ContentType"));
                            this.childEntry.setValue("Id", contents.getJSONObject(i).getString("Id"));
                            this.childEntry.setValue("Name", contents.getJSONObject(i).getString("Name"));
                            this.childEntry.setValue("ThumbnailUrl", contents.getJSONObject(i).getString("ThumbnailUrl"));
                            this.childEntry.setValue("StartDate", contents.getJSONObject(i).getString("StartDate"));
                            this.childEntry.setValue("EndDate", contents.getJSONObject(i).getString("EndDate"));
                            this.childEntry.setValue("PeriodType", contents.getJSONObject(i).getString("PeriodType"));
                            this.childEntry.setValue("Period", contents.getJSONObject(i).getString("Period"));
                            this.childEntry.setValue("BGColor", contents.getJSONObject(i).getString("BGColor"));
                            membershipCategory.addChildEntry(this.childEntry);
                            this.childEntry = null;
                        }
                        // The membership category is stored before the coupon section is read. A
                        // failure there leaves CategoryInfo with an "M" category and no matching
                        // "G" one.
                        this.CategoryInfo.add(membershipCategory);
                        ExpandableDataEntry couponCategory = new ExpandableDataEntry();
                        this.groupEntry = new SgwVGQ52Entry();
                        this.groupEntry.setValue("CategoryType", "G");
                        couponCategory.addGroupEntry(this.groupEntry);
                        this.groupEntry = null;
                        // Reads the same Body object again and reuses section, attribute, contents
                        // and totalCount for the coupon section.
                        JSONObject couponBody = item.getJSONObject("Body");
                        section = couponBody.getJSONObject("RecommendStoreCoupon");
                        attribute = section.getJSONObject("@Attribute");
                        contents = section.getJSONArray("Contents");
                        totalCount = Integer.parseInt(attribute.getString("TotalCount"));
                        for (int i = 0; i < totalCount; i++) {
                            this.childEntry = new SgwVGQ52Entry();
                            // Every coupon child gets the fixed ContentType "G" to match its
                            // group, while membership children take ContentType from the item.
                            this.childEntry.setValue("ContentType", "G");
                            this.childEntry.setValue("CouponId", contents.getJSONObject(i).getString("CouponId"));
                            this.childEntry.setValue("CouponName", contents.getJSONObject(i).getString("CouponName"));
                            this.childEntry.setValue("Price", contents.getJSONObject(i).getString("Price"));
                            this.childEntry.setValue("DiscountPrice", contents.getJSONObject(i).getString("DiscountPrice"));
                            this.childEntry.setValue("Rate", contents.getJSONObject(i).getString("Rate"));
                            this.childEntry.setValue("BrandName", contents.getJSONObject(i).getString("BrandName"));
                            this.childEntry.setValue("ThumbnailUrl", contents.getJSONObject(i).getString("ThumbnailUrl"));
                            couponCategory.addChildEntry(this.childEntry);
                            this.childEntry = null;
                        }
                        this.CategoryInfo.add(couponCategory);
                    }
                }
            }
            // Returned once all rows parsed, whatever their Codes.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException this is false when no header was stored or the first header's Code
            // is "200", and true otherwise.
            return this.HeadInfo.size() == 0 || ((SgwEntryBase) this.HeadInfo.get(0)).getValue("Code").equals("200") != false ? false : true;
        }
    }
}
