package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS07Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a VCS07 response: header fields go into HeadInfo and a single coupon detail goes into
 * BodyInfo. Both public lists are refilled by every parse() call.
 */
public class SgwVCS07Parser {
    private SgwEntryBase headEntry;
    private SgwVCS07Entry bodyEntry;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS07Parser(String jsonText) {
        this.jsonText = jsonText;
    }

    /**
     * Returns true when the whole text parsed. On a JSONException it returns false if no VCS07
     * header was read or the first one had Code "200", and true if that header had another Code.
     * Whatever was added before the failure stays in the lists.
     */
    public boolean parse()
    {
        // Clearing first makes a repeated call replace earlier results.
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

                // Other ActionIds are skipped, yet every element must still carry Header and
                // ActionId or the parse fails.
                String ActionId = h.getString("ActionId");
                // 액션아이디가   VCS07 인 경우 파싱 수행
                if (ActionId.equals("VCS07") == true) {

                    headEntry = new SgwVCS07Entry();
                    headEntry.setValue("ActionId", h.getString("ActionId"));
                    headEntry.setValue("Code", h.getString("Code"));
                    headEntry.setValue("Message", h.getString("Message"));
                    headEntry.setValue("PopupYn", h.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", h.getString("PopupTitle"));

                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Code 가 200 일 경우에만 Body 부분을 파싱
                    if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {

                        JSONObject b = odo.getJSONObject("Body");                   // Body를 읽어온다.
                        // Detail is a single object, so each matching element adds at most one
                        // body entry.
                        JSONObject l = b.getJSONObject("Detail");

                        // Any of the keys below that is missing throws before the add, so a failed
                        // detail leaves no partial entry.
                        bodyEntry = new SgwVCS07Entry();

                        bodyEntry.setValue("CouponId", l.getString("CouponId"));
                        bodyEntry.setValue("CouponName", l.getString("CouponName"));
                        bodyEntry.setValue("BrandId", l.getString("BrandId"));
                        bodyEntry.setValue("StoreId", l.getString("StoreId"));
                        bodyEntry.setValue("BrandName", l.getString("BrandName"));
                        bodyEntry.setValue("ThumbnailUrl", l.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ReIssueType", l.getString("ReIssueType"));
                        bodyEntry.setValue("Price", l.getString("Price"));
                        bodyEntry.setValue("DiscountPrice", l.getString("DiscountPrice"));
                        bodyEntry.setValue("Rate", l.getString("Rate"));
                        bodyEntry.setValue("Tel", l.getString("Tel"));
                        bodyEntry.setValue("WebUrl", l.getString("WebUrl"));
                        bodyEntry.setValue("AppPackage", l.getString("AppPackage"));
                        bodyEntry.setValue("BuyPageLinkUrl", l.getString("BuyPageLinkUrl"));
                        bodyEntry.setValue("DetailImgUrl", l.getString("DetailImgUrl"));
                        bodyEntry.setValue("PeriodDesc", l.getString("PeriodDesc"));
                        bodyEntry.setValue("ManualConditionDesc", l.getString("ManualConditionDesc"));
                        bodyEntry.setValue("UsePlaceDesc", l.getString("UsePlaceDesc"));
                        bodyEntry.setValue("RefundConditionDesc", l.getString("RefundConditionDesc"));
                        bodyEntry.setValue("CallsDesc", l.getString("CallsDesc"));
                        bodyEntry.setValue("BarcodeType", l.getString("BarcodeType"));


                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            result = false;

            // With a non-200 first header the result is true, and HeadInfo still holds that
            // header.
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
