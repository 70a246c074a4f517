/*
 * Flattens a JSON response of brands and their coupons into header entries and per-coupon entries
 * for the VCS11 action. parse() clears HeadInfo and BodyInfo, walks each NfcSgw element, and
 * stores the header of each element whose ActionId is VCS11. For Code "200" it visits Count brand
 * rows of Body.List.Contents. It emits one SgwVCS11Entry per coupon, repeating the brand's id,
 * name and image URL in each. A JSONException ends the walk and keeps the entries added so far.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS11Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS11Parser {
    /**
     * Temporary builders, set to null after each append.
     */
    private SgwEntryBase headEntry;
    private SgwVCS11Entry bodyEntry;
    private JSONObject root;

    /**
     * Public results; BodyInfo holds the coupons of all brands of all VCS11 items in one flat
     * list, in the order read.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS11Parser(String jsonText) {
        this.jsonText = jsonText;
    }

    public boolean parse()
    {
        HeadInfo.clear();      // 헤더정보
        BodyInfo.clear();      // 응답의 바디정보
        int   i, j;
        int   cnt = 0;
        boolean result;


        try {
            root = new JSONObject(jsonText);           // Json데이터를 Json객체로 변환

            JSONArray NfcSgw = root.getJSONArray("NfcSgw");         // NfcSgw 배열얻기

            for(i = 0; i < NfcSgw.length(); i++){

                JSONObject item = NfcSgw.getJSONObject(i);            // Json 데이터를 읽어온다.
                // Fetched before the ActionId filter, so an item of another action that lacks a
                // Header still aborts the parse.
                JSONObject header = item.getJSONObject("Header");        // Header를 읽어온다.

                String ActionId = header.getString("ActionId");
                // 액션아이디가   VCS11 인 경우 파싱 수행
                if (ActionId.equals("VCS11") == true) {

                    headEntry = new SgwVCS11Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));

                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // Code가 200일 경우에만 Body 부분을 파싱
                    if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {

                        String BrandId = "";
                        String BrandName = "";
                        String BrandImgUrl = "";
                        JSONObject body = item.getJSONObject("Body");                   // JSON Object
                        JSONObject list = body.getJSONObject("List");

                        JSONObject attributeObj = list.getJSONObject("@Attribute");
                        JSONArray contents = list.getJSONArray("Contents");


                        // Only Count is read from @Attribute; a non-numeric value throws
                        // NumberFormatException, which the catch below does not handle.
                        cnt = Integer.parseInt(attributeObj.getString("Count"));

                        // The outer loop is bounded by Count and the inner one by the actual
                        // Coupons length. Example: Count "2" with brands holding 3 and 1 coupons
                        // adds 4 entries, the first three sharing the first brand's fields. A
                        // brand with an empty Coupons array adds none.
                        for (j = 0; j < cnt; j++) {

                            BrandId = contents.getJSONObject(j).getString("BrandId");
                            BrandName = contents.getJSONObject(j).getString("BrandName");
                            BrandImgUrl = contents.getJSONObject(j).getString("BrandImgUrl");
                            JSONArray coupons = contents.getJSONObject(j).getJSONArray("Coupons");

                            for (int k = 0; k < coupons.length(); k++) {
                                bodyEntry = new SgwVCS11Entry();
                                bodyEntry.setValue("BrandId", BrandId);
                                bodyEntry.setValue("BrandName", BrandName);
                                bodyEntry.setValue("BrandImgUrl", BrandImgUrl);
                                bodyEntry.setValue("CouponId", coupons.getJSONObject(k).getString("CouponId"));
                                bodyEntry.setValue("CouponName", coupons.getJSONObject(k).getString("CouponName"));
                                bodyEntry.setValue("Price", coupons.getJSONObject(k).getString("Price"));
                                bodyEntry.setValue("DiscountPrice", coupons.getJSONObject(k).getString("DiscountPrice"));
                                bodyEntry.setValue("Rate", coupons.getJSONObject(k).getString("Rate"));
                                bodyEntry.setValue("ThumbnailUrl", coupons.getJSONObject(k).getString("ThumbnailUrl"));

                                BodyInfo.add(bodyEntry);
                                bodyEntry = null;

                            }
                        }
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            // Only the first stored header decides: none or Code "200" gives false, and any other
            // Code gives true.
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

        // Also returned when nothing matched VCS11 and both lists stay empty.
        return true;
    }

}
