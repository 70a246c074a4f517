/*
 * Turns a VMQ20 JSON response into header entries and a list of notice entries. The constructor
 * only stores the text, and parse() must run before HeadInfo or BodyInfo are read. For each NfcSgw
 * element with ActionId VMQ20, parse() copies five header fields. Only when that header's Code is
 * "200" does it add one body entry per Contents item, holding NoticeId, Type, Title and Date. The
 * result is true unless a JSONException reaches the catch block, which then judges by the first
 * stored header.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ20Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ20Parser {

    /**
     * Header entries, one per matching NfcSgw element in array order; cleared at the start of
     * every parse() call.
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * Notice entries from every 200 header, in order; also cleared by each parse() call.
     */
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVMQ20Entry bodyEntry;

    private JSONObject rootObject = null;
    
    private String responseJson = "";
    
    public SgwVMQ20Parser(String json) {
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

            // A missing NfcSgw array throws before any header is stored, and the catch then
            // returns false. Elements with another ActionId are skipped, so no match returns true
            // with both lists empty.
            JSONArray jArry = rootObject.getJSONArray("NfcSgw");
            for(int i=0; i<jArry.length(); i++){
                JSONObject item = jArry.getJSONObject(i);
                objHeader = item.getJSONObject("Header");
                if( objHeader.getString("ActionId").equals("VMQ20") ) {

                    // 응답 헤더 정보 저장하기
                    headEntry = new SgwVMQ20Entry();
                    headEntry.setValue("ActionId", objHeader.getString("ActionId"));
                    headEntry.setValue("Code", objHeader.getString("Code"));
                    headEntry.setValue("Message", objHeader.getString("Message"));
                    headEntry.setValue("PopupYn", objHeader.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", objHeader.getString("PopupTitle"));
                    // Stored only once all five header fields were read. The 200 check below reads
                    // this element's own header.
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
                        // The loop runs Count times regardless of how many Contents items exist. A
                        // Count of "0" adds nothing, while a Count larger than the array throws at
                        // the first missing index. A non-numeric Count throws
                        // NumberFormatException, which this catch does not handle.
                        int count = Integer.parseInt(objAttr.getString("Count"));

                        for(int j=0; j<count; j++) {
                            bodyEntry = new SgwVMQ20Entry();
                            // The paging values from @Attribute are repeated on each notice entry.
                            bodyEntry.setValue("ContYn", contyn);
                            bodyEntry.setValue("ContKey", contkey);
                            bodyEntry.setValue("NoticeId", (contents.getJSONObject(j).getString("NoticeId")));
                            bodyEntry.setValue("Type", (contents.getJSONObject(j).getString("Type")));
                            bodyEntry.setValue("Title", (contents.getJSONObject(j).getString("Title")));
                            bodyEntry.setValue("Date", (contents.getJSONObject(j).getString("Date")));
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Anything stored before the failure is kept. If the first header's Code is, say,
            // "500", the method returns true; if it is "200", it returns false.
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
