/*
 * Turns a VMQ22 JSON response into header entries and a list of coupon entries. The constructor
 * only stores the text, and parse() must run before HeadInfo or BodyInfo are read. parse() scans
 * the NfcSgw array and copies five header fields from each element whose ActionId is VMQ22. For a
 * header with Code "200", it adds one body entry per Contents item, each carrying the list's
 * ContYn and ContKey plus fifteen coupon fields. If a JSONException interrupts the scan, the catch
 * block returns a result based on the first stored header; otherwise the result is true.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ22Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ22Parser {

    /**
     * Header entries in the order their elements appear, reset by every parse() call.
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * Coupon entries from every 200 header, in order, reset by every parse() call.
     */
    public ArrayList BodyInfo = new ArrayList();

    /**
     * Scratch references used only inside parse() and cleared to null after each add.
     */
    private SgwEntryBase headEntry;
    private SgwVMQ22Entry bodyEntry;

    /**
     * Holds the parsed root once parse() has run; no other code here reads it.
     */
    private JSONObject rootObject = null;

    private String responseJson = "";

    public SgwVMQ22Parser(String json) {
        responseJson = json;
    }

    public boolean parse() {
        HeadInfo.clear();
        BodyInfo.clear();

        JSONObject objHeader = null;
        JSONObject objBody = null;
        JSONObject objList = null;

        try {
            rootObject = new JSONObject(responseJson);

            // Without an NfcSgw array, the call throws before any header is stored, so the catch
            // returns false. Elements whose ActionId differs are skipped, and if none match, the
            // method returns true with empty lists.
            JSONArray jArry = rootObject.getJSONArray("NfcSgw");
            for(int i=0; i<jArry.length(); i++){
                JSONObject item = jArry.getJSONObject(i);
                objHeader = item.getJSONObject("Header");
                if( objHeader.getString("ActionId").equals("VMQ22") ) {

                    // 응답 헤더 정보 저장하기
                    headEntry = new SgwVMQ22Entry();
                    headEntry.setValue("ActionId", objHeader.getString("ActionId"));
                    headEntry.setValue("Code", objHeader.getString("Code"));
                    headEntry.setValue("Message", objHeader.getString("Message"));
                    headEntry.setValue("PopupYn", objHeader.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", objHeader.getString("PopupTitle"));
                    // Added only after all five header fields were read. The 200 check below
                    // always uses this element's own header.
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답 메시지 정보 저장하기 (ResultCode 200인 경우만)
                    if( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") ) {

                        objBody = item.getJSONObject("Body");
                        objList = objBody.getJSONObject("List");

                        // Attribute 정보 저장하기
                        JSONObject objAttr = objList.getJSONObject("@Attribute");
                        JSONArray contents = objList.getJSONArray("Contents");

                        String contyn = objAttr.getString("ContYn");
                        String contkey = objAttr.getString("ContKey");
                        // The loop relies on Count, not the size of Contents. With Count "2" and
                        // three items, the third coupon is ignored. With Count "4" and three
                        // items, j = 3 throws after three entries and the result is false. A
                        // non-numeric Count raises NumberFormatException, which the JSONException
                        // catch does not take.
                        int count = Integer.parseInt(objAttr.getString("Count"));

                        for(int j=0; j<count; j++) {
                            bodyEntry = new SgwVMQ22Entry();
                            // These two values come from @Attribute and are the same on every
                            // coupon of one list.
                            bodyEntry.setValue("ContYn", contyn);
                            bodyEntry.setValue("ContKey", contkey);
                            // Each Contents item must contain all fifteen keys. If one is missing,
                            // the exception fires before this entry reaches BodyInfo, but earlier
                            // coupons stay.
                            bodyEntry.setValue("CouponId", (contents.getJSONObject(j).getString("CouponId")));
                            bodyEntry.setValue("CouponKey", (contents.getJSONObject(j).getString("CouponKey")));
                            bodyEntry.setValue("CouponName", (contents.getJSONObject(j).getString("CouponName")));
                            bodyEntry.setValue("StoreId", (contents.getJSONObject(j).getString("StoreId")));
                            bodyEntry.setValue("StoreName", (contents.getJSONObject(j).getString("StoreName")));
                            bodyEntry.setValue("ThumbnailUrl", (contents.getJSONObject(j).getString("ThumbnailUrl")));
                            bodyEntry.setValue("Owner", (contents.getJSONObject(j).getString("Owner")));
                            bodyEntry.setValue("DisplayType", (contents.getJSONObject(j).getString("DisplayType")));
                            bodyEntry.setValue("NfcType", (contents.getJSONObject(j).getString("NfcType")));
                            bodyEntry.setValue("Rate", (contents.getJSONObject(j).getString("Rate")));
                            bodyEntry.setValue("StartDate", (contents.getJSONObject(j).getString("StartDate")));
                            bodyEntry.setValue("EndDate", (contents.getJSONObject(j).getString("EndDate")));
                            bodyEntry.setValue("PeriodType", (contents.getJSONObject(j).getString("PeriodType")));
                            bodyEntry.setValue("Period", (contents.getJSONObject(j).getString("Period")));
                            bodyEntry.setValue("NewType", (contents.getJSONObject(j).getString("NewType")));
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Whatever was stored before the exception is kept. When the first header's Code is
            // something like "404", the method returns true; when it is "200", it returns false.
            e.printStackTrace();
            // 응답 메시지 파싱 실패시
            if(HeadInfo.size() == 0) {
                // 응답 헤더 조차 없으면 파싱 자체가 실패한 것이므로 폼멧혹은 서버오류임
                return false;
            } else if(!((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) {
                // 비즈니스 로직에 맞지 않는 오류임
                return true;
            }
            return false;
        }
        return true;
    }
}
