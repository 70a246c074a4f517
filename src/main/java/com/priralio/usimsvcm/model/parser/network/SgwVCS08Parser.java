/*
 * Reads a JSON response into header entries and one detail entry per successful VCS08 item.
 * parse() resets HeadInfo and BodyInfo, then visits each NfcSgw element in order and skips those
 * whose Header ActionId differs. For a match it stores the five header fields, and only for Code
 * "200" it reads 26 fields of Body.Detail into an SgwVCS08Entry. Callers construct the parser with
 * the text, call parse(), then read the two public lists. A JSONException ends the walk early, and
 * the return value is then set from the first stored header.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS08Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS08Parser {
    /**
     * Per-entry scratch references, reset to null after each append.
     */
    private SgwEntryBase headEntry;
    private SgwVCS08Entry bodyEntry;
    private JSONObject root;

    /**
     * Shared result state: parse() overwrites it, so reading it after a failed parse shows
     * whatever was added before the error.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS08Parser(String jsonText) {
        this.jsonText = jsonText;
    }

    public boolean parse()
    {
        HeadInfo.clear();      // 헤더정보
        BodyInfo.clear();      // 응답의 바디정보
        int   i;
        boolean result;


        try {
            root = new JSONObject(jsonText);           // Json데이터를 Json객체로 변환

            JSONArray NfcSgw = root.getJSONArray("NfcSgw");         // NfcSgw 배열얻기

            // Items are handled in array order; a later matching item appends after earlier ones,
            // and the catch only inspects HeadInfo.get(0).
            for(i = 0; i < NfcSgw.length(); i++){

                JSONObject item = NfcSgw.getJSONObject(i);            // Json 데이터를 읽어온다.
                // Header is fetched for every item, even items of another action, so its absence
                // anywhere throws.
                JSONObject header = item.getJSONObject("Header");        // Header를 읽어온다.

                String ActionId = header.getString("ActionId");
                // 액션아이디가   VCS08 인 경우 파싱 수행
                if (ActionId.equals("VCS08") == true) {

                    headEntry = new SgwVCS08Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));

                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Code가 200일 경우에만 Body 부분을 파싱
                    if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {

                        JSONObject body = item.getJSONObject("Body");                   // JSON Object
                        JSONObject detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVCS08Entry();
                        // Each getString throws JSONException on a missing key, so one absent
                        // field such as Barcode drops the whole body entry while its header stays
                        // in HeadInfo.
                        bodyEntry.setValue("CouponId", detail.getString("CouponId"));
                        bodyEntry.setValue("CouponName", detail.getString("CouponName"));
                        bodyEntry.setValue("BrandId", detail.getString("BrandId"));
                        bodyEntry.setValue("BrandName", detail.getString("BrandName"));
                        bodyEntry.setValue("ThumbnailUrl", detail.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ContentStatus", detail.getString("ContentStatus"));
                        bodyEntry.setValue("ReIssueType", detail.getString("ReIssueType"));
                        bodyEntry.setValue("Price", detail.getString("Price"));
                        bodyEntry.setValue("DiscountPrice", detail.getString("DiscountPrice"));
                        bodyEntry.setValue("Rate", detail.getString("Rate"));
                        bodyEntry.setValue("StartDate", detail.getString("StartDate"));
                        bodyEntry.setValue("EndDate", detail.getString("EndDate"));
                        bodyEntry.setValue("Tel", detail.getString("Tel"));
                        bodyEntry.setValue("WebUrl", detail.getString("WebUrl"));
                        bodyEntry.setValue("AppPackage", detail.getString("AppPackage"));
                        bodyEntry.setValue("BuyPageLinkUrl", detail.getString("BuyPageLinkUrl"));
                        bodyEntry.setValue("BarcodeType", detail.getString("BarcodeType"));
                        bodyEntry.setValue("Barcode", detail.getString("Barcode"));
                        bodyEntry.setValue("MessageTitle", detail.getString("MessageTitle"));
                        bodyEntry.setValue("MessageBody", detail.getString("MessageBody"));
                        bodyEntry.setValue("DetailImgUrl", detail.getString("DetailImgUrl"));
                        bodyEntry.setValue("PeriodDesc", detail.getString("PeriodDesc"));
                        bodyEntry.setValue("ManualConditionDesc", detail.getString("ManualConditionDesc"));
                        bodyEntry.setValue("UsePlaceDesc", detail.getString("UsePlaceDesc"));
                        bodyEntry.setValue("RefundConditionDesc", detail.getString("RefundConditionDesc"));
                        bodyEntry.setValue("CallsDesc", detail.getString("CallsDesc"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            // Failure result: false when no header was stored or the first stored Code is "200",
            // and true otherwise, e.g. first Code "401" followed by a later item missing its
            // Header.
            result = false;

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

        // Normal exit, including an empty NfcSgw array that leaves both lists empty.
        return true;
    }

}
