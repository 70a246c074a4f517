/*
 * Reads a JSON response into header entries and list-row entries for the VCS09 action. Each
 * parse() call clears HeadInfo and BodyInfo. For every NfcSgw element whose Header ActionId is
 * VCS09 it stores the header fields. When Code is "200" it turns each Body.List.Contents row into
 * an SgwVCS09Entry tagged with the list's ContYn and ContKey. Rows from all matching items go into
 * one BodyInfo list in array order.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS09Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS09Parser {
    /**
     * Temporary builders, set to null once appended.
     */
    private SgwEntryBase headEntry;
    private SgwVCS09Entry bodyEntry;
    private JSONObject root;

    /**
     * Public output of parse(): raw lists whose elements callers cast, as the catch does with
     * SgwEntryBase.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS09Parser(String jsonText) {
        this.jsonText = jsonText;
    }

    public boolean parse()
    {
        HeadInfo.clear();      // 헤더정보
        BodyInfo.clear();      // 응답의 바디정보
        int   i, j;
        String ContYn = "";
        String ContKey = "";
        int   cnt = 0;
        boolean result;


        try {
            root = new JSONObject(jsonText);           // Json데이터를 Json객체로 변환

            JSONArray NfcSgw = root.getJSONArray("NfcSgw");         // NfcSgw 배열얻기

            for(i = 0; i < NfcSgw.length(); i++){

                JSONObject item = NfcSgw.getJSONObject(i);            // Json 데이터를 읽어온다.
                // Fetched before the ActionId test, so an item of any action that lacks a Header
                // aborts the parse.
                JSONObject header = item.getJSONObject("Header");        // Header를 읽어온다.

                String ActionId = header.getString("ActionId");
                // 액션아이디가   VCS09 인 경우 파싱 수행
                if (ActionId.equals("VCS09") == true) {

                    headEntry = new SgwVCS09Entry();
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
                        JSONObject list = body.getJSONObject("List");

                        JSONObject attributeObj = list.getJSONObject("@Attribute");
                        JSONArray contents = list.getJSONArray("Contents");

                        // ContYn and ContKey are read once per list and copied into every row of
                        // it.
                        ContYn = attributeObj.getString("ContYn");
                        ContKey = attributeObj.getString("ContKey");
                        // Integer.parseInt throws NumberFormatException on a non-numeric Count;
                        // that is not a JSONException, so it escapes parse().
                        cnt = Integer.parseInt(attributeObj.getString("Count"));

                        // Example: Count "2" with two Contents rows adds two entries of 14 fields
                        // each, and Count "0" adds none even if Contents has rows. A Count above
                        // the Contents length throws JSONException at the first missing row,
                        // keeping the rows already added.
                        for (j = 0; j < cnt; j++) {
                            bodyEntry = new SgwVCS09Entry();
                            bodyEntry.setValue("ContYn", ContYn);
                            bodyEntry.setValue("ContKey", ContKey);
                            bodyEntry.setValue("CouponId", contents.getJSONObject(j).getString("CouponId"));
                            bodyEntry.setValue("CouponKey", contents.getJSONObject(j).getString("CouponKey"));
                            bodyEntry.setValue("OrderNo", contents.getJSONObject(j).getString("OrderNo"));
                            bodyEntry.setValue("CouponName", contents.getJSONObject(j).getString("CouponName"));
                            bodyEntry.setValue("Price", contents.getJSONObject(j).getString("Price"));
                            bodyEntry.setValue("DiscountPrice", contents.getJSONObject(j).getString("DiscountPrice"));
                            bodyEntry.setValue("Rate", contents.getJSONObject(j).getString("Rate"));
                            bodyEntry.setValue("BrandName", contents.getJSONObject(j).getString("BrandName"));
                            bodyEntry.setValue("ThumbnailUrl", contents.getJSONObject(j).getString("ThumbnailUrl"));
                            bodyEntry.setValue("ContentStatus", contents.getJSONObject(j).getString("ContentStatus"));
                            bodyEntry.setValue("StartDate", contents.getJSONObject(j).getString("StartDate"));
                            bodyEntry.setValue("EndDate", contents.getJSONObject(j).getString("EndDate"));

                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            // Returns false if no header was stored or the first one has Code "200", and true
            // otherwise; e.g. first Code "500" followed by a malformed later item yields true.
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

        return true;
    }

}
