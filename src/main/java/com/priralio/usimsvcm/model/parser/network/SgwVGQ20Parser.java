/*
 * Reads the JSON text given at construction into two lists. HeadInfo gets one header entry for
 * each VGQ20 element of "NfcSgw". BodyInfo gets one entry for each element whose own code is
 * "200", holding fourteen Body.Detail fields that describe a notice, its text and image paths, its
 * link and button settings, an event sequence and a registration date. Values are copied as
 * strings with no conversion. parse() clears both lists first. Any exception gives false unless a
 * header was kept and the first one's code differs from "200".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ20Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ20Parser {

    /**
     * Raw public lists. BodyInfo has at most one entry per VGQ20 element.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ20Entry bodyEntry;

    private String responseText = "";

    public SgwVGQ20Parser(String responseText) {
        this.responseText = responseText;
    }

    public boolean parse() {

        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(responseText);

            JSONArray jArr = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < jArr.length(); i++) {
                JSONObject subObj = jArr.getJSONObject(i);

                JSONObject header = subObj.getJSONObject("Header");

                // Non-VGQ20 elements add no entry.
                if (header.getString("ActionId").equals("VGQ20") == true) {
                    headEntry = new SgwVGQ20Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // The check uses this element's own header.
                    if ( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        JSONObject body = subObj.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");

                        // Every one of the fourteen keys must be present. A single missing key
                        // throws, leaves this entry out, and stops the loop.
                        bodyEntry = new SgwVGQ20Entry();
                        bodyEntry.setValue("NotiNo", detail.getString("NotiNo"));
                        bodyEntry.setValue("NotiTemplate", detail.getString("NotiTemplate"));
                        bodyEntry.setValue("NoticeType", detail.getString("NoticeType"));
                        bodyEntry.setValue("NoticeTitle", detail.getString("NoticeTitle"));
                        bodyEntry.setValue("NoticeDesc", detail.getString("NoticeDesc"));
                        bodyEntry.setValue("NoticeImgPath", detail.getString("NoticeImgPath"));
                        bodyEntry.setValue("NoticeDesc2", detail.getString("NoticeDesc2"));
                        bodyEntry.setValue("NoticeImgPath2", detail.getString("NoticeImgPath2"));
                        bodyEntry.setValue("NoticeLinkUrl", detail.getString("NoticeLinkUrl"));
                        bodyEntry.setValue("NoticeLinkType", detail.getString("NoticeLinkType"));
                        bodyEntry.setValue("LinkButtonType", detail.getString("LinkButtonType"));
                        bodyEntry.setValue("LinkButton", detail.getString("LinkButton"));
                        bodyEntry.setValue("EventSeq", detail.getString("EventSeq"));
                        bodyEntry.setValue("RegDate", detail.getString("RegDate"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }

            // Returns true with empty lists when no VGQ20 element is present.
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // Example: first kept Code "403" and then a malformed element gives true. First kept
            // Code "200" and then a missing "NoticeDesc2" gives false.
            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
