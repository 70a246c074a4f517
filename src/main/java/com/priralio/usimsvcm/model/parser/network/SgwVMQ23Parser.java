/*
 * Turns a VMQ23 JSON response into header entries and store detail entries. The constructor only
 * stores the text, and parse() must run before HeadInfo or BodyInfo are read. For each NfcSgw
 * element with ActionId VMQ23, parse() copies five header fields. For a header with Code "200", it
 * reads both Body.Detail and Body.List. It then either adds one detail entry or repeats the detail
 * on one entry per Contents item, each with that item's StoreImageUrl. A JSONException ends the
 * scan, and the catch block picks the result from the first stored header.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ23Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ23Parser {

    /**
     * Header entries in element order; emptied each time parse() starts.
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * Store entries from every 200 header; cleared each time parse() starts.
     */
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVMQ23Entry bodyEntry;

    /**
     * Keeps the parsed root after parse(); no other code here reads it.
     */
    private JSONObject rootObject = null;

    private String responseJson = "";

    public SgwVMQ23Parser(String json) {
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

            // A missing NfcSgw array throws with no header stored, so the catch returns false.
            // Elements whose ActionId differs are skipped.
            JSONArray jArry = rootObject.getJSONArray("NfcSgw");
            for(int i=0; i<jArry.length(); i++){
                JSONObject item = jArry.getJSONObject(i);
                objHeader = item.getJSONObject("Header");
                if( objHeader.getString("ActionId").equals("VMQ23") ) {

                    // 응답 헤더 정보 저장하기
                    headEntry = new SgwVMQ23Entry();
                    headEntry.setValue("ActionId", objHeader.getString("ActionId"));
                    headEntry.setValue("Code", objHeader.getString("Code"));
                    headEntry.setValue("Message", objHeader.getString("Message"));
                    headEntry.setValue("PopupYn", objHeader.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", objHeader.getString("PopupTitle"));
                    // Added once all five header fields were read. The 200 check below always
                    // reads this element's own header.
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답 메시지 정보 저장하기 (ResultCode 200인 경우만)
                    if( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") ) {

                        objBody = item.getJSONObject("Body");
                        objDetail = objBody.getJSONObject("Detail");

                        // Reads the same Body object again, this time for its List. Both Detail
                        // and List, with @Attribute and Contents, must be present even when Count
                        // is "0", or the lookup throws.
                        JSONObject listBody = item.getJSONObject("Body");
                        JSONObject objList = listBody.getJSONObject("List");

                        JSONObject objAttr = objList.getJSONObject("@Attribute");
                        JSONArray contents = objList.getJSONArray("Contents");

                        // A non-numeric Count throws NumberFormatException, which is not a
                        // JSONException and so is not handled below.
                        int count = Integer.parseInt(objAttr.getString("Count"));

                        // With Count "0", one entry holds only the eleven Detail fields and has no
                        // StoreImageUrl. With Count "3", three entries each repeat the same Detail
                        // values and differ only by the StoreImageUrl of Contents items 0 to 2.
                        if(count == 0) {
                            bodyEntry = new SgwVMQ23Entry();
                            bodyEntry.setValue("StoreId", (objDetail.getString("StoreId")));
                            bodyEntry.setValue("StoreName", (objDetail.getString("StoreName")));
                            bodyEntry.setValue("ImageUrl", (objDetail.getString("ImageUrl")));
                            bodyEntry.setValue("Description", (objDetail.getString("Description")));
                            bodyEntry.setValue("Tel", (objDetail.getString("Tel")));
                            bodyEntry.setValue("Phone", (objDetail.getString("Phone")));
                            bodyEntry.setValue("Address", (objDetail.getString("Address")));
                            bodyEntry.setValue("Url", (objDetail.getString("Url")));
                            bodyEntry.setValue("PackageName", (objDetail.getString("PackageName")));
                            bodyEntry.setValue("MarketType", (objDetail.getString("MarketType")));
                            bodyEntry.setValue("MarketDetail", (objDetail.getString("MarketDetail")));
                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }else {
                            for(int j=0; j<count; j++) {
                                bodyEntry = new SgwVMQ23Entry();
                                bodyEntry.setValue("StoreId", (objDetail.getString("StoreId")));
                                bodyEntry.setValue("StoreName", (objDetail.getString("StoreName")));
                                bodyEntry.setValue("ImageUrl", (objDetail.getString("ImageUrl")));
                                bodyEntry.setValue("Description", (objDetail.getString("Description")));
                                bodyEntry.setValue("Tel", (objDetail.getString("Tel")));
                                bodyEntry.setValue("Phone", (objDetail.getString("Phone")));
                                bodyEntry.setValue("Address", (objDetail.getString("Address")));
                                bodyEntry.setValue("Url", (objDetail.getString("Url")));
                                bodyEntry.setValue("PackageName", (objDetail.getString("PackageName")));
                                bodyEntry.setValue("MarketType", (objDetail.getString("MarketType")));
                                bodyEntry.setValue("MarketDetail", (objDetail.getString("MarketDetail")));
                                // A Count larger than the Contents array throws here at the first
                                // missing index, after the earlier entries were added.
                                bodyEntry.setValue("StoreImageUrl", (contents.getJSONObject(j).getString("StoreImageUrl")));
                                BodyInfo.add(bodyEntry);
                                bodyEntry = null;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Entries stored before the failure remain. A first header with a Code other than
            // "200" returns true, and one with "200" returns false.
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
