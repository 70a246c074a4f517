/*
 * Turns a VMQ24 JSON response into header entries and single guide entries. The constructor only
 * stores the text, and parse() must run before HeadInfo or BodyInfo are read. For each NfcSgw
 * element whose ActionId is VMQ24, parse() copies five header fields. When the Code is "200", it
 * adds exactly one body entry from Body.Detail holding Type, Manual, Caution, ImageUrl and
 * SimpleDesc. The result is true unless a JSONException reaches the catch block, which then uses
 * the first stored header.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ24Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ24Parser {

    /**
     * Header entries, in array order; cleared at the start of every parse() call.
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * One guide entry per 200 header; also cleared by each parse() call.
     */
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVMQ24Entry bodyEntry;

    private JSONObject rootObject = null;

    private String responseJson = "";

    public SgwVMQ24Parser(String json) {
        responseJson = json;
    }

    public boolean parse() {
        HeadInfo.clear();
        BodyInfo.clear();

        JSONObject objHeader = null;
        JSONObject objBody = null;
        JSONObject objDetail = null;

        try {
            rootObject = new JSONObject(responseJson);

            // A missing NfcSgw array throws while HeadInfo is still empty, and the catch then
            // returns false. A response with no VMQ24 element returns true with both lists empty.
            JSONArray jArry = rootObject.getJSONArray("NfcSgw");
            for(int i=0; i<jArry.length(); i++){
                JSONObject item = jArry.getJSONObject(i);
                objHeader = item.getJSONObject("Header");
                if( objHeader.getString("ActionId").equals("VMQ24") ) {

                    // 응답 헤더 정보 저장하기
                    headEntry = new SgwVMQ24Entry();
                    headEntry.setValue("ActionId", objHeader.getString("ActionId"));
                    headEntry.setValue("Code", objHeader.getString("Code"));
                    headEntry.setValue("Message", objHeader.getString("Message"));
                    headEntry.setValue("PopupYn", objHeader.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", objHeader.getString("PopupTitle"));
                    // Added only after all header fields were read. The 200 check below always
                    // uses this element's own header.
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답 메시지 정보 저장하기 (ResultCode 200인 경우만)
                    if( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") ) {

                        objBody = item.getJSONObject("Body");
                        objDetail = objBody.getJSONObject("Detail");

                        bodyEntry = new SgwVMQ24Entry();
                        // Detail must carry all five keys. A missing key throws before this entry
                        // is added, leaving BodyInfo without it.
                        bodyEntry.setValue("Type", (objDetail.getString("Type")));
                        bodyEntry.setValue("Manual", (objDetail.getString("Manual")));
                        bodyEntry.setValue("Caution", (objDetail.getString("Caution")));
                        bodyEntry.setValue("ImageUrl", (objDetail.getString("ImageUrl")));
                        bodyEntry.setValue("SimpleDesc", (objDetail.getString("SimpleDesc")));
                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
        } catch (JSONException e) {
            // Entries added before the exception stay in place. The first header's Code decides
            // the result: a non-"200" Code returns true, and "200" returns false.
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
