package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS08Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a VCS08 response: header fields go into HeadInfo and one coupon detail, including barcode
 * and message text, goes into BodyInfo. Each parse() call refills both public lists.
 */
public class SgwVCS08Parser {
    private SgwEntryBase headEntry;
    private SgwVCS08Entry bodyEntry;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS08Parser(String jsonText) {
        this.jsonText = jsonText;
    }

    /**
     * Returns true when the whole text parsed. On a JSONException it returns false if no VCS08
     * header was read or the first one had Code "200", and true if that header had another Code.
     * Entries added before the failure are kept.
     */
    public boolean parse()
    {
        // Clearing first makes repeated calls replace rather than accumulate results.
        HeadInfo.clear();      // 헤더정보
        BodyInfo.clear();      // 응답의 바디정보
        int   i;
        boolean result;


        try {
            root = new JSONObject(jsonText);           // Json데이터를 Json객체로 변환

            JSONArray NfcSgw = root.getJSONArray("NfcSgw");         // NfcSgw 배열얻기

            for(i = 0; i < NfcSgw.length(); i++){

                JSONObject odo = NfcSgw.getJSONObject(i);            // Json 데이터를 읽어온다.
                JSONObject h = odo.getJSONObject("Header");        // Header를 읽어온다.

                // Elements with another ActionId are skipped, but each one still needs Header and
                // ActionId to avoid a JSONException.
                String ActionId = h.getString("ActionId");
                // 액션아이디가   VCS08 인 경우 파싱 수행
                if (ActionId.equals("VCS08") == true) {

                    headEntry = new SgwVCS08Entry();
                    headEntry.setValue("ActionId", h.getString("ActionId"));
                    headEntry.setValue("Code", h.getString("Code"));
                    headEntry.setValue("Message", h.getString("Message"));
                    headEntry.setValue("PopupYn", h.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", h.getString("PopupTitle"));

                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Code가 200일 경우에만 Body 부분을 파싱
                    if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {

                        JSONObject b = odo.getJSONObject("Body");                   // JSON Object
                        // Detail is one object, giving at most one body entry per matching
                        // element.
                        JSONObject l = b.getJSONObject("Detail");

                        // All 26 keys below are required. One missing key throws before the add,
                        // so no half-filled entry reaches BodyInfo.
                        bodyEntry = new SgwVCS08Entry();
                        bodyEntry.setValue("CouponId", l.getString("CouponId"));
                        bodyEntry.setValue("CouponName", l.getString("CouponName"));
                        bodyEntry.setValue("BrandId", l.getString("BrandId"));
                        bodyEntry.setValue("BrandName", l.getString("BrandName"));
                        bodyEntry.setValue("ThumbnailUrl", l.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ContentStatus", l.getString("ContentStatus"));
                        bodyEntry.setValue("ReIssueType", l.getString("ReIssueType"));
                        bodyEntry.setValue("Price", l.getString("Price"));
                        bodyEntry.setValue("DiscountPrice", l.getString("DiscountPrice"));
                        bodyEntry.setValue("Rate", l.getString("Rate"));
                        // StartDate, EndDate, Price and the other values are stored as strings
                        // exactly as getString returns them, and nothing is converted here.
                        bodyEntry.setValue("StartDate", l.getString("StartDate"));
                        bodyEntry.setValue("EndDate", l.getString("EndDate"));
                        bodyEntry.setValue("Tel", l.getString("Tel"));
                        bodyEntry.setValue("WebUrl", l.getString("WebUrl"));
                        bodyEntry.setValue("AppPackage", l.getString("AppPackage"));
                        bodyEntry.setValue("BuyPageLinkUrl", l.getString("BuyPageLinkUrl"));
                        bodyEntry.setValue("BarcodeType", l.getString("BarcodeType"));
                        bodyEntry.setValue("Barcode", l.getString("Barcode"));
                        bodyEntry.setValue("MessageTitle", l.getString("MessageTitle"));
                        bodyEntry.setValue("MessageBody", l.getString("MessageBody"));
                        bodyEntry.setValue("DetailImgUrl", l.getString("DetailImgUrl"));
                        bodyEntry.setValue("PeriodDesc", l.getString("PeriodDesc"));
                        bodyEntry.setValue("ManualConditionDesc", l.getString("ManualConditionDesc"));
                        bodyEntry.setValue("UsePlaceDesc", l.getString("UsePlaceDesc"));
                        bodyEntry.setValue("RefundConditionDesc", l.getString("RefundConditionDesc"));
                        bodyEntry.setValue("CallsDesc", l.getString("CallsDesc"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            result = false;

            // A non-200 first header makes the result true while HeadInfo keeps it.
            if (HeadInfo.size() != 0) {
                if (((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200") == true) {
                    result = false;
                } else {
                    // 비정상
                    result = true;
                }
            }
            return result;
        }

        return true;
    }

}
