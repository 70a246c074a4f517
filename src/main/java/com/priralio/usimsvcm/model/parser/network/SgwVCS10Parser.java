/*
 * Reads a JSON response into header entries and one detail entry per successful VCS10 item.
 * parse() clears both public lists and walks each NfcSgw element. For elements whose Header
 * ActionId is VCS10 it stores five header fields, and when that Code is "200" it copies 19 fields
 * of Body.Detail into an SgwVCS10Entry. The constructor stores the text only, so the lists stay
 * empty until parse() runs.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS10Parser {
    /**
     * Scratch references used while building one entry, reset to null after it is appended.
     */
    private SgwEntryBase headEntry;
    private SgwVCS10Entry bodyEntry;
    private JSONObject root;

    /**
     * Result lists filled by parse(); after a failed parse they keep the entries added before the
     * error.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS10Parser(String jsonText) {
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

            // A missing NfcSgw array throws before any header is stored, so the catch returns
            // false.
            JSONArray NfcSgw = root.getJSONArray("NfcSgw");         // NfcSgw 배열얻기

            for(i = 0; i < NfcSgw.length(); i++){

                JSONObject item = NfcSgw.getJSONObject(i);            // Json 데이터를 읽어온다.
                // Read for every item, matching or not, so a missing Header anywhere throws.
                JSONObject header = item.getJSONObject("Header");        // Header를 읽어온다.

                String ActionId = header.getString("ActionId");
                // 액션아이디가   VCS10 인 경우 파싱 수행
                if (ActionId.equals("VCS10") == true) {

                    headEntry = new SgwVCS10Entry();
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

                        bodyEntry = new SgwVCS10Entry();
                        // All 19 keys must exist; a missing one such as UsePlace throws before
                        // BodyInfo.add, so the header stays without a body entry.
                        bodyEntry.setValue("CouponId", detail.getString("CouponId"));
                        bodyEntry.setValue("CouponName", detail.getString("CouponName"));
                        bodyEntry.setValue("BrandName", detail.getString("BrandName"));
                        bodyEntry.setValue("ThumbnailUrl", detail.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ContentStatus", detail.getString("ContentStatus"));
                        bodyEntry.setValue("Price", detail.getString("Price"));
                        bodyEntry.setValue("DiscountPrice", detail.getString("DiscountPrice"));
                        bodyEntry.setValue("Rate", detail.getString("Rate"));
                        bodyEntry.setValue("StartDate", detail.getString("StartDate"));
                        bodyEntry.setValue("EndDate", detail.getString("EndDate"));
                        bodyEntry.setValue("BarcodeType", detail.getString("BarcodeType"));
                        bodyEntry.setValue("Barcode", detail.getString("Barcode"));
                        bodyEntry.setValue("MessageTitle", detail.getString("MessageTitle"));
                        bodyEntry.setValue("MessageBody", detail.getString("MessageBody"));
                        bodyEntry.setValue("ReceiveCTN", detail.getString("ReceiveCTN"));
                        bodyEntry.setValue("OrderNo", detail.getString("OrderNo"));
                        bodyEntry.setValue("OrderDate", detail.getString("OrderDate"));
                        bodyEntry.setValue("UseDate", detail.getString("UseDate"));
                        bodyEntry.setValue("UsePlace", detail.getString("UsePlace"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            // Decided by the first stored header only: none or Code "200" gives false, and any
            // other Code gives true; e.g. first Code "403" followed by a broken later item returns
            // true.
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

        // Also returned when no element has ActionId VCS10.
        return true;
    }

}
