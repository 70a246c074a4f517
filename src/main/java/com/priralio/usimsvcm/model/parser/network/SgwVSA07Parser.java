/*
 * Parses a detail response with usage counts. parse() walks the NfcSgw array and records each
 * VSA07 header in HeadInfo. When a header's Code is "200", it copies five Body.Detail fields, the
 * counts and CouponId among them, into one SgwVSA07Entry in BodyInfo. The constructor only stores
 * the text, and parse() clears both lists before filling them.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSA07Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VSA07 응답 파서 (Detail)
 */
public class SgwVSA07Parser {

    /**
     * Public results for the caller, valid after parse(). The counts go into BodyInfo as the
     * strings received, not as numbers.
     */
    public ArrayList HeadInfo = new ArrayList<Object>();
    public ArrayList BodyInfo = new ArrayList<Object>();

    private String jsonText = "";
    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVSA07Entry bodyEntry;

    public SgwVSA07Parser(String json) {
        this.jsonText = json;
    }

    public boolean parse() {
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(this.jsonText);
            JSONArray nfcsgw = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < nfcsgw.length(); i++) {
                JSONObject jobj = nfcsgw.getJSONObject(i);
                JSONObject jobjHead = jobj.getJSONObject("Header");
                if (jobjHead.getString("ActionId").equals("VSA07")) {
                    headEntry = new SgwVSA07Entry();
                    headEntry.setValue("ActionId", jobjHead.getString("ActionId"));
                    headEntry.setValue("Code", jobjHead.getString("Code"));
                    headEntry.setValue("Message", jobjHead.getString("Message"));
                    headEntry.setValue("PopupYn", jobjHead.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", jobjHead.getString("PopupTitle"));
                    // The code is tested on this entry, so each VSA07 element's own code decides.
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답코드 정상
                    if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        JSONObject jobjBody = jobj.getJSONObject("Body");
                        JSONObject jobjDetail = jobjBody.getJSONObject("Detail");

                        // One body entry per 200 header. With header codes "500" then "200",
                        // BodyInfo holds one entry, and it belongs to HeadInfo index 1.
                        bodyEntry = new SgwVSA07Entry();
                        bodyEntry.setValue("TotalCount", jobjDetail.getString("TotalCount"));
                        bodyEntry.setValue("UseCount", jobjDetail.getString("UseCount"));
                        bodyEntry.setValue("UnitCount", jobjDetail.getString("UnitCount"));
                        bodyEntry.setValue("CompleteType", jobjDetail.getString("CompleteType"));
                        bodyEntry.setValue("CouponId", jobjDetail.getString("CouponId"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
        } catch (JSONException e) {
            // The result rests on the first stored header only: false if none was stored or it is
            // "200", otherwise true. Entries added before the failure remain in both lists.
            e.printStackTrace();
            // 오류 응답코드를 받은 경우에는 본문이 없어도 성공으로 본다
            return HeadInfo.size() != 0 && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200");
        }

        return true;
    }
}
