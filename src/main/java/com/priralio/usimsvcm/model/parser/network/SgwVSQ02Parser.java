/*
 * Parses a stamp detail response into flat entries. parse() scans the NfcSgw array and keeps the
 * headers whose ActionId is VSQ02. Under each code "200" header, it copies the Body.Detail fields
 * into one SgwVSQ02Entry. The constructor only stores the JSON text, so the public lists are empty
 * until parse() runs, and each run starts from cleared lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VSQ02 응답 파서 (스탬프 Detail)
 */
public class SgwVSQ02Parser {

    /**
     * Filled only by parse(). BodyInfo has one element per 200 header, so with header codes "404"
     * then "200" its single entry belongs to HeadInfo index 1.
     */
    public ArrayList HeadInfo = new ArrayList<Object>();
    public ArrayList BodyInfo = new ArrayList<Object>();

    private String jsonText = "";
    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVSQ02Entry bodyEntry;

    public SgwVSQ02Parser(String json) {
        this.jsonText = json;
    }

    /**
     * Parses the VSQ02 stamp detail. HeadInfo gets each VSQ02 header and, when that header's
     * code is 200, BodyInfo gets one entry with twenty Detail fields. Elements with another
     * ActionId are ignored; if none match, true is returned with both lists empty.
     */
    public boolean parse() {
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(this.jsonText);
            JSONArray nfcsgw = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < nfcsgw.length(); i++) {
                JSONObject jobj = nfcsgw.getJSONObject(i);
                JSONObject jobjHead = jobj.getJSONObject("Header");
                if (jobjHead.getString("ActionId").equals("VSQ02")) {
                    headEntry = new SgwVSQ02Entry();
                    headEntry.setValue("ActionId", jobjHead.getString("ActionId"));
                    headEntry.setValue("Code", jobjHead.getString("Code"));
                    headEntry.setValue("Message", jobjHead.getString("Message"));
                    headEntry.setValue("PopupYn", jobjHead.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", jobjHead.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답코드 정상
                    if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        // A 200 header requires Body.Detail to exist. If either is missing,
                        // getJSONObject throws JSONException and the catch decides the result.
                        JSONObject jobjBody = jobj.getJSONObject("Body");
                        JSONObject jobjDetail = jobjBody.getJSONObject("Detail");

                        // Each field is read with getString before the entry is added. A single
                        // missing key such as MarketDetail therefore leaves no entry in BodyInfo
                        // for this element, although its header is already in HeadInfo.
                        bodyEntry = new SgwVSQ02Entry();
                        bodyEntry.setValue("StampId", jobjDetail.getString("StampId"));
                        bodyEntry.setValue("StampName", jobjDetail.getString("StampName"));
                        bodyEntry.setValue("ViewType", jobjDetail.getString("ViewType"));
                        bodyEntry.setValue("StoreId", jobjDetail.getString("StoreId"));
                        bodyEntry.setValue("StoreName", jobjDetail.getString("StoreName"));
                        bodyEntry.setValue("ConfirmType", jobjDetail.getString("ConfirmType"));
                        bodyEntry.setValue("ImageUrl", jobjDetail.getString("ImageUrl"));
                        bodyEntry.setValue("StartDate", jobjDetail.getString("StartDate"));
                        bodyEntry.setValue("EndDate", jobjDetail.getString("EndDate"));
                        bodyEntry.setValue("PeriodType", jobjDetail.getString("PeriodType"));
                        bodyEntry.setValue("Period", jobjDetail.getString("Period"));
                        bodyEntry.setValue("Owner", jobjDetail.getString("Owner"));
                        bodyEntry.setValue("RewardGoods", jobjDetail.getString("RewardGoods"));
                        bodyEntry.setValue("ThumbnailUrl", jobjDetail.getString("ThumbnailUrl"));
                        bodyEntry.setValue("SimpleDesc", jobjDetail.getString("SimpleDesc"));
                        bodyEntry.setValue("Tel", jobjDetail.getString("Tel"));
                        bodyEntry.setValue("Url", jobjDetail.getString("Url"));
                        bodyEntry.setValue("PackageName", jobjDetail.getString("PackageName"));
                        bodyEntry.setValue("MarketType", jobjDetail.getString("MarketType"));
                        bodyEntry.setValue("MarketDetail", jobjDetail.getString("MarketDetail"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
        } catch (JSONException e) {
            // When parsing fails, the lists keep whatever was added before the failure, and the
            // result rests on HeadInfo.get(0). It is false if no VSQ02 header was stored or the
            // first one is "200", and true otherwise. For example, a first header "500" followed
            // by an element whose Header lacks PopupTitle gives true.
            e.printStackTrace();
            // 오류 응답코드를 받은 경우에는 본문이 없어도 성공으로 본다
            return HeadInfo.size() != 0 && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200");
        }

        // Reached when every element parsed. A VSQ02 header with a non-200 code still returns true
        // here, leaving BodyInfo without an entry for it.
        return true;
    }
}
