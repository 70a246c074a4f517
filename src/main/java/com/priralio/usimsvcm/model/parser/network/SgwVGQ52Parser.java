package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ52Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses VGQ52. For Code "200", CategoryInfo gets two ExpandableDataEntry objects in fixed order:
 * "M" built from RecommendMembership, then "G" built from RecommendStoreCoupon.
 */
public class SgwVGQ52Parser {
    private JSONObject json;
    private String response = "";
    private SgwEntryBase headEntry;
    private SgwVGQ52Entry groupEntry;
    private SgwVGQ52Entry childEntry;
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
            JSONArray header = this.json.getJSONArray("NfcSgw");
            for (int first = 0; first < header.length(); first++) {
                JSONObject header1 = header.getJSONObject(first);
                // Here header is the NfcSgw array, header1 is one row, and body holds that row's
                // Header object.
                JSONObject body = header1.getJSONObject("Header");
                if (body.getString("ActionId").equals("VGQ52") == true) {
                    this.headEntry = new SgwEntryBase();
                    this.headEntry.setValue("ActionId", body.getString("ActionId"));
                    this.headEntry.setValue("Code", body.getString("Code"));
                    this.headEntry.setValue("Message", body.getString("Message"));
                    this.headEntry.setValue("PopupYn", body.getString("PopupYn"));
                    this.headEntry.setValue("PopupTitle", body.getString("PopupTitle"));
                    this.HeadInfo.add(this.headEntry);
                    this.headEntry = null;
                    // Both categories are built only for Code "200". Any other code leaves
                    // CategoryInfo empty.
                    if (((SgwEntryBase) this.HeadInfo.get(this.HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        ExpandableDataEntry movie = new ExpandableDataEntry();
                        this.groupEntry = new SgwVGQ52Entry();
                        // The group entry goes in before its children, and its CategoryType is
                        // what tells the two categories apart.
                        this.groupEntry.setValue("CategoryType", "M");
                        movie.addGroupEntry(this.groupEntry);
                        this.groupEntry = null;
                        JSONObject movie_object1 = header1.getJSONObject("Body");
                        JSONObject RecommendMembership = movie_object1.getJSONObject("RecommendMembership");
                        JSONObject attribute = RecommendMembership.getJSONObject("@Attribute");
                        JSONArray Contents = RecommendMembership.getJSONArray("Contents");
                        // TotalCount drives the loop, not the length of Contents. A larger value
                        // throws JSONException past the array end, and a smaller one leaves items
                        // unread. A non-numeric value throws NumberFormatException, which the
                        // catch below does not take.
                        int totalCount = Integer.parseInt(attribute.getString("TotalCount"));
                        for (int i = 0; i < totalCount; i++) {
                            this.childEntry = new SgwVGQ52Entry();
                            this.childEntry.setValue("ContentType", Contents.getJSONObject(i).getString("ContentType"));
                            this.childEntry.setValue("Id", Contents.getJSONObject(i).getString("Id"));
                            this.childEntry.setValue("Name", Contents.getJSONObject(i).getString("Name"));
                            this.childEntry.setValue("ThumbnailUrl", Contents.getJSONObject(i).getString("ThumbnailUrl"));
                            this.childEntry.setValue("StartDate", Contents.getJSONObject(i).getString("StartDate"));
                            this.childEntry.setValue("EndDate", Contents.getJSONObject(i).getString("EndDate"));
                            this.childEntry.setValue("PeriodType", Contents.getJSONObject(i).getString("PeriodType"));
                            this.childEntry.setValue("Period", Contents.getJSONObject(i).getString("Period"));
                            this.childEntry.setValue("BGColor", Contents.getJSONObject(i).getString("BGColor"));
                            movie.addChildEntry(this.childEntry);
                            this.childEntry = null;
                        }
                        // The "M" category is stored before RecommendStoreCoupon is read. A
                        // JSONException in that section leaves CategoryInfo holding only "M" while
                        // parse() returns false.
                        this.CategoryInfo.add(movie);
                        ExpandableDataEntry grouponobject = new ExpandableDataEntry();
                        this.groupEntry = new SgwVGQ52Entry();
                        this.groupEntry.setValue("CategoryType", "G");
                        grouponobject.addGroupEntry(this.groupEntry);
                        this.groupEntry = null;
                        JSONObject grouponobject1 = header1.getJSONObject("Body");
                        RecommendMembership = grouponobject1.getJSONObject("RecommendStoreCoupon");
                        attribute = RecommendMembership.getJSONObject("@Attribute");
                        Contents = RecommendMembership.getJSONArray("Contents");
                        totalCount = Integer.parseInt(attribute.getString("TotalCount"));
                        for (int i = 0; i < totalCount; i++) {
                            this.childEntry = new SgwVGQ52Entry();
                            // Coupon children get ContentType "G" set here, while membership
                            // children take theirs from the response.
                            this.childEntry.setValue("ContentType", "G");
                            this.childEntry.setValue("CouponId", Contents.getJSONObject(i).getString("CouponId"));
                            this.childEntry.setValue("CouponName", Contents.getJSONObject(i).getString("CouponName"));
                            this.childEntry.setValue("Price", Contents.getJSONObject(i).getString("Price"));
                            this.childEntry.setValue("DiscountPrice", Contents.getJSONObject(i).getString("DiscountPrice"));
                            this.childEntry.setValue("Rate", Contents.getJSONObject(i).getString("Rate"));
                            this.childEntry.setValue("BrandName", Contents.getJSONObject(i).getString("BrandName"));
                            this.childEntry.setValue("ThumbnailUrl", Contents.getJSONObject(i).getString("ThumbnailUrl"));
                            grouponobject.addChildEntry(this.childEntry);
                            this.childEntry = null;
                        }
                        this.CategoryInfo.add(grouponobject);
                    }
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            // If HeadInfo is empty or its Code is "200", this returns false. Otherwise it returns
            // true, so an error reply with a readable header still counts as parsed.
            return this.HeadInfo.size() == 0 || ((SgwEntryBase) this.HeadInfo.get(0)).getValue("Code").equals("200") != false ? false : true;
        }
    }
}
