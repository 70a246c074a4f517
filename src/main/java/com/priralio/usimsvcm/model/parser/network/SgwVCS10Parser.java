package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a VCS10 response: header fields go into HeadInfo and one detail, with order and use
 * fields, goes into BodyInfo. Each parse() call refills both public lists.
 */
public class SgwVCS10Parser {
    private SgwEntryBase headEntry;
    private SgwVCS10Entry bodyEntry;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS10Parser(String jsonText) {
        this.jsonText = jsonText;
    }

    /**
     * Returns true when the whole text parsed. On a JSONException it returns false if no VCS10
     * header was read or the first one had Code "200", and true if that header had another Code.
     * Earlier entries stay in the lists.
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

                // Other ActionIds are skipped, but a missing Header or ActionId anywhere still
                // fails the parse.
                String ActionId = h.getString("ActionId");
                // 액션아이디가   VCS10 인 경우 파싱 수행
                if (ActionId.equals("VCS10") == true) {

                    headEntry = new SgwVCS10Entry();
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
                        // Detail is a single object, so each matching element adds at most one
                        // body entry.
                        JSONObject l = b.getJSONObject("Detail");

                        // Every key below is required. A missing one throws before the add and
                        // leaves no partial entry.
                        bodyEntry = new SgwVCS10Entry();
                        bodyEntry.setValue("CouponId", l.getString("CouponId"));
                        bodyEntry.setValue("CouponName", l.getString("CouponName"));
                        bodyEntry.setValue("BrandName", l.getString("BrandName"));
                        bodyEntry.setValue("ThumbnailUrl", l.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ContentStatus", l.getString("ContentStatus"));
                        bodyEntry.setValue("Price", l.getString("Price"));
                        bodyEntry.setValue("DiscountPrice", l.getString("DiscountPrice"));
                        bodyEntry.setValue("Rate", l.getString("Rate"));
                        bodyEntry.setValue("StartDate", l.getString("StartDate"));
                        bodyEntry.setValue("EndDate", l.getString("EndDate"));
                        bodyEntry.setValue("BarcodeType", l.getString("BarcodeType"));
                        bodyEntry.setValue("Barcode", l.getString("Barcode"));
                        bodyEntry.setValue("MessageTitle", l.getString("MessageTitle"));
                        bodyEntry.setValue("MessageBody", l.getString("MessageBody"));
                        bodyEntry.setValue("ReceiveCTN", l.getString("ReceiveCTN"));
                        bodyEntry.setValue("OrderNo", l.getString("OrderNo"));
                        bodyEntry.setValue("OrderDate", l.getString("OrderDate"));
                        bodyEntry.setValue("UseDate", l.getString("UseDate"));
                        bodyEntry.setValue("UsePlace", l.getString("UsePlace"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            result = false;

            // A non-200 first header gives true, with that header still in HeadInfo.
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
