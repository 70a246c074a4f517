/*
 * Turns a VMQ19 JSON response into header entries and a list of card entries. The constructor only
 * stores the text, and parse() must run before HeadInfo or BodyInfo are read. parse() walks the
 * NfcSgw array and copies five header fields from each element whose ActionId is VMQ19. When that
 * header's Code is "200", it adds one body entry per Contents item. If a JSONException stops the
 * walk, the catch block decides the result from HeadInfo; otherwise parse() returns true.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ19Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ19Parser {

    /**
     * One SgwEntryBase per matching NfcSgw element, in array order. It is emptied at the start of
     * each parse() call, so it holds only the latest call's results.
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * One SgwVMQ19Entry per Contents item of every 200 header, in order. It is cleared by each
     * parse() call as well.
     */
    public ArrayList BodyInfo = new ArrayList();

    /**
     * Only parse() uses these, as scratch holders that are set back to null after each add.
     */
    private SgwEntryBase headEntry;
    private SgwVMQ19Entry bodyEntry;

    /**
     * Keeps the parsed root after parse() returns; no other code here reads it.
     */
    private JSONObject rootObject = null;
    
    private String responseJson = "";
    
    public SgwVMQ19Parser(String json) { 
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

            // getJSONArray throws when NfcSgw is absent, and with HeadInfo still empty the catch
            // returns false. Elements with another ActionId are skipped, so a response with no
            // VMQ19 element returns true with both lists empty.
            JSONArray jArry = rootObject.getJSONArray("NfcSgw");
            for(int i=0; i<jArry.length(); i++){
                JSONObject item = jArry.getJSONObject(i);
                objHeader = item.getJSONObject("Header");
                if( objHeader.getString("ActionId").equals("VMQ19") ) {

                    // 응답 헤더 정보 저장하기
                    headEntry = new SgwVMQ19Entry();
                    headEntry.setValue("ActionId", objHeader.getString("ActionId"));
                    headEntry.setValue("Code", objHeader.getString("Code"));
                    headEntry.setValue("Message", objHeader.getString("Message"));
                    headEntry.setValue("PopupYn", objHeader.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", objHeader.getString("PopupTitle"));
                    // Added only after all five header fields were read, so a missing field leaves
                    // HeadInfo empty. The 200 check below reads this element's own Code.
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
                        // Count, not contents.length(), bounds the loop. With Count "3" and two
                        // Contents items, j = 2 throws after two entries were added, and the catch
                        // returns false because the header Code is "200". A non-numeric Count
                        // throws NumberFormatException, which is not a JSONException, so it
                        // propagates out of parse().
                        int count = Integer.parseInt(objAttr.getString("Count"));

                        for(int j=0; j<count; j++) {
                            bodyEntry = new SgwVMQ19Entry();
                            // ContYn and ContKey are read once from @Attribute and copied onto
                            // every entry of this list.
                            bodyEntry.setValue("ContYn", contyn);
                            bodyEntry.setValue("ContKey", contkey);
                            bodyEntry.setValue("CardId", (contents.getJSONObject(j).getString("CardId")));
                            bodyEntry.setValue("CardName", (contents.getJSONObject(j).getString("CardName")));
                            bodyEntry.setValue("StoreId", (contents.getJSONObject(j).getString("StoreId")));
                            bodyEntry.setValue("StoreName", (contents.getJSONObject(j).getString("StoreName")));
                            bodyEntry.setValue("ThumbnailUrl", (contents.getJSONObject(j).getString("ThumbnailUrl")));
                            bodyEntry.setValue("Owner", (contents.getJSONObject(j).getString("Owner")));
                            bodyEntry.setValue("StartDate", (contents.getJSONObject(j).getString("StartDate")));
                            bodyEntry.setValue("EndDate", (contents.getJSONObject(j).getString("EndDate")));
                            bodyEntry.setValue("BarcodeType", (contents.getJSONObject(j).getString("BarcodeType")));
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Entries added before the exception stay in both lists. Only the first header's Code
            // decides the result: "401" gives true even if a later element broke, and "200" gives
            // false.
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
