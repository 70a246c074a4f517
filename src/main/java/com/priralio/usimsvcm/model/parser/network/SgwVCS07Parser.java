/*
 * Parses a JSON response into header entries and coupon detail entries for the VCS07 action.
 * parse() clears HeadInfo and BodyInfo, then walks every element of the NfcSgw array. For each
 * item whose ActionId is VCS07 it records the header fields, and when that header's Code is "200"
 * it copies the Body.Detail object into a single SgwVCS07Entry. A successful matching item adds
 * one header and one body entry, while a non-200 item adds only its header. The constructor just
 * keeps the text, so parse() must run before the public lists are read.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS07Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS07Parser {
    /**
     * Temporary builders, nulled after each append; root keeps the last parsed tree.
     */
    private SgwEntryBase headEntry;
    private SgwVCS07Entry bodyEntry;
    private JSONObject root;

    /**
     * Raw lists whose elements are SgwEntryBase subtypes, so callers must cast them, as the code
     * here does to read Code.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS07Parser(String jsonText) {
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

            // Without an NfcSgw array the JSONException lands in the catch with no header
            // recorded, so parse() returns false.
            JSONArray NfcSgw = root.getJSONArray("NfcSgw");         // NfcSgw 배열얻기

            for(i = 0; i < NfcSgw.length(); i++){

                JSONObject item = NfcSgw.getJSONObject(i);            // Json 데이터를 읽어온다.
                JSONObject header = item.getJSONObject("Header");        // Header를 읽어온다.

                String ActionId = header.getString("ActionId");
                // 액션아이디가   VCS07 인 경우 파싱 수행
                if (ActionId.equals("VCS07") == true) {

                    headEntry = new SgwVCS07Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));

                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Code 가 200 일 경우에만 Body 부분을 파싱
                    if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {

                        JSONObject body = item.getJSONObject("Body");                   // Body를 읽어온다.
                        JSONObject detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVCS07Entry();

                        // All 21 Detail keys are required: any missing one throws JSONException
                        // before BodyInfo.add, so no partial body entry is stored, though its
                        // header already is.
                        bodyEntry.setValue("CouponId", detail.getString("CouponId"));
                        bodyEntry.setValue("CouponName", detail.getString("CouponName"));
                        bodyEntry.setValue("BrandId", detail.getString("BrandId"));
                        bodyEntry.setValue("StoreId", detail.getString("StoreId"));
                        bodyEntry.setValue("BrandName", detail.getString("BrandName"));
                        bodyEntry.setValue("ThumbnailUrl", detail.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ReIssueType", detail.getString("ReIssueType"));
                        bodyEntry.setValue("Price", detail.getString("Price"));
                        bodyEntry.setValue("DiscountPrice", detail.getString("DiscountPrice"));
                        bodyEntry.setValue("Rate", detail.getString("Rate"));
                        bodyEntry.setValue("Tel", detail.getString("Tel"));
                        bodyEntry.setValue("WebUrl", detail.getString("WebUrl"));
                        bodyEntry.setValue("AppPackage", detail.getString("AppPackage"));
                        bodyEntry.setValue("BuyPageLinkUrl", detail.getString("BuyPageLinkUrl"));
                        bodyEntry.setValue("DetailImgUrl", detail.getString("DetailImgUrl"));
                        bodyEntry.setValue("PeriodDesc", detail.getString("PeriodDesc"));
                        bodyEntry.setValue("ManualConditionDesc", detail.getString("ManualConditionDesc"));
                        bodyEntry.setValue("UsePlaceDesc", detail.getString("UsePlaceDesc"));
                        bodyEntry.setValue("RefundConditionDesc", detail.getString("RefundConditionDesc"));
                        bodyEntry.setValue("CallsDesc", detail.getString("CallsDesc"));
                        bodyEntry.setValue("BarcodeType", detail.getString("BarcodeType"));


                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            // Example outcomes: no VCS07 header before the error gives false; first header Code
            // "200" with a missing Detail key gives false; first header Code "404" followed by a
            // broken later item gives true.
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

        // Also returned when no item had ActionId VCS07, which leaves both lists empty.
        return true;
    }

}
