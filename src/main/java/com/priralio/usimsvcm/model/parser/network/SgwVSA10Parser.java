/*
 * Parses a stamp detail response. parse() walks the NfcSgw array and records each VSA10 header in
 * HeadInfo. For a header with Code "200", it copies twelve Body.Detail fields into one
 * SgwVSA10Entry in BodyInfo. Nothing is read until parse() is called, each call clears both public
 * lists first, and elements with another ActionId are skipped.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSA10Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VSA10 응답 파서 (스탬프 Detail)
 */
public class SgwVSA10Parser {

    /**
     * Results read by the caller after parse(). BodyInfo gets one entry per 200 header, so when
     * earlier headers carry other codes, its indexes differ from HeadInfo's.
     */
    public ArrayList HeadInfo = new ArrayList<Object>();
    public ArrayList BodyInfo = new ArrayList<Object>();

    private String jsonText = "";
    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVSA10Entry bodyEntry;

    public SgwVSA10Parser(String json) {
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
                if (jobjHead.getString("ActionId").equals("VSA10")) {
                    headEntry = new SgwVSA10Entry();
                    headEntry.setValue("ActionId", jobjHead.getString("ActionId"));
                    headEntry.setValue("Code", jobjHead.getString("Code"));
                    headEntry.setValue("Message", jobjHead.getString("Message"));
                    headEntry.setValue("PopupYn", jobjHead.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", jobjHead.getString("PopupTitle"));
                    // The check below reads this VSA10 header, the one just added.
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답코드 정상
                    if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        JSONObject jobjBody = jobj.getJSONObject("Body");
                        JSONObject jobjDetail = jobjBody.getJSONObject("Detail");

                        // Every field is read with getString before the add below. A missing key
                        // such as StampType therefore throws before anything reaches BodyInfo,
                        // while this element's header is already stored.
                        bodyEntry = new SgwVSA10Entry();
                        bodyEntry.setValue("StampId", jobjDetail.getString("StampId"));
                        bodyEntry.setValue("StampName", jobjDetail.getString("StampName"));
                        bodyEntry.setValue("ViewType", jobjDetail.getString("ViewType"));
                        bodyEntry.setValue("StoreId", jobjDetail.getString("StoreId"));
                        bodyEntry.setValue("StoreName", jobjDetail.getString("StoreName"));
                        bodyEntry.setValue("ThumbnailUrl", jobjDetail.getString("ThumbnailUrl"));
                        bodyEntry.setValue("ImageUrl", jobjDetail.getString("ImageUrl"));
                        bodyEntry.setValue("StampNo", jobjDetail.getString("StampNo"));
                        bodyEntry.setValue("ConfirmType", jobjDetail.getString("ConfirmType"));
                        bodyEntry.setValue("StartDate", jobjDetail.getString("StartDate"));
                        bodyEntry.setValue("EndDate", jobjDetail.getString("EndDate"));
                        bodyEntry.setValue("StampType", jobjDetail.getString("StampType"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
        } catch (JSONException e) {
            // After a failure the result depends only on the first stored header: false when none
            // was stored or its code is "200", true otherwise. Entries added before the throw stay
            // in both lists.
            e.printStackTrace();
            // 오류 응답코드를 받은 경우에는 본문이 없어도 성공으로 본다
            return HeadInfo.size() != 0 && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200");
        }

        // Reached when all elements parsed, whatever codes the headers carry; a non-200 header
        // simply has no body entry.
        return true;
    }
}
