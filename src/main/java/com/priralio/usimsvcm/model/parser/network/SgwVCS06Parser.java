/*
 * Parses a JSON response into header entries and list-row entries for the VCS06 action. The
 * constructor only stores the text. Each parse() call clears HeadInfo and BodyInfo, then walks
 * every NfcSgw element and keeps only those whose Header ActionId is VCS06. It expands
 * Body.List.Contents into rows only when that header's Code is "200". A JSONException stops the
 * walk and leaves the entries already added in both lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS06Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS06Parser {
    /**
     * Scratch holders: each entry is built, appended, then reset to null.
     */
    private SgwEntryBase headEntry;
    private SgwVCS06Entry bodyEntry;
    private JSONObject root;

    /**
     * Read by callers after parse(); rows from several VCS06 items share one flat BodyInfo with no
     * link to their header.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String jsonText = "";


    // 응답의 바디부분을 Json 파싱한다.
    public SgwVCS06Parser(String jsonText) {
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
                // Header is read before the ActionId filter, so any item that lacks it aborts the
                // whole parse.
                JSONObject header = item.getJSONObject("Header");        // Header를 읽어온다.

                String ActionId = header.getString("ActionId");
                // 액션아이디가   VCS06 인 경우 파싱 수행
                if (ActionId.equals("VCS06") == true) {

                    headEntry = new SgwVCS06Entry();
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
                        JSONObject list = body.getJSONObject("List");

                        JSONObject attributeObj = list.getJSONObject("@Attribute");
                        JSONArray contents = list.getJSONArray("Contents");

                        ContYn = attributeObj.getString("ContYn");
                        ContKey = attributeObj.getString("ContKey");
                        // Count, not contents.length(), bounds the loop; a non-numeric Count
                        // throws NumberFormatException, which this catch does not handle.
                        cnt = Integer.parseInt(attributeObj.getString("Count"));

                        // Example: Count "3" with ContYn "Y" adds three rows that share ContYn and
                        // ContKey; if Contents has fewer rows, the missing one throws
                        // JSONException after the earlier rows were added.
                        for (j = 0; j < cnt; j++) {
                            bodyEntry = new SgwVCS06Entry();
                            bodyEntry.setValue("ContYn", ContYn);
                            bodyEntry.setValue("ContKey", ContKey);
                            bodyEntry.setValue("CouponId", contents.getJSONObject(j).getString("CouponId"));
                            bodyEntry.setValue("CouponName", contents.getJSONObject(j).getString("CouponName"));
                            bodyEntry.setValue("Price", contents.getJSONObject(j).getString("Price"));
                            bodyEntry.setValue("DiscountPrice", contents.getJSONObject(j).getString("DiscountPrice"));
                            bodyEntry.setValue("Rate", contents.getJSONObject(j).getString("Rate"));
                            bodyEntry.setValue("BrandName", contents.getJSONObject(j).getString("BrandName"));
                            bodyEntry.setValue("ThumbnailUrl", contents.getJSONObject(j).getString("ThumbnailUrl"));
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();                                        // 상세 설명예외 처리

            // Only the first header decides: none recorded or first Code "200" gives false, and
            // any other first Code gives true, e.g. first Code "500" followed by a later item
            // without a Header.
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
