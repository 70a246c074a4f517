/*
 * Parses an IC code list response. parse() walks the NfcSgw array and records each VPQ02 header in
 * HeadInfo. Under a header whose Code is "200", it adds one entry per Body.List content, holding
 * its IcCode and IcName, to BodyInfo. The constructor only stores the JSON text, so the lists stay
 * empty until parse() runs.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVPQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VPQ02 응답 파서 (IC 코드 목록)
 */
public class SgwVPQ02Parser {

    /**
     * Public results, valid after parse(). parse() clears both lists first, so a second call
     * replaces rather than appends.
     */
    public ArrayList HeadInfo = new ArrayList<Object>();
    public ArrayList BodyInfo = new ArrayList<Object>();

    private String jsonText = "";
    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVPQ02Entry bodyEntry;

    public SgwVPQ02Parser(String json) {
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
                if (jobjHead.getString("ActionId").equals("VPQ02")) {
                    headEntry = new SgwVPQ02Entry();
                    headEntry.setValue("ActionId", jobjHead.getString("ActionId"));
                    headEntry.setValue("Code", jobjHead.getString("Code"));
                    headEntry.setValue("Message", jobjHead.getString("Message"));
                    headEntry.setValue("PopupYn", jobjHead.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", jobjHead.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // 응답코드 정상
                    if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        JSONObject jobjBody = jobj.getJSONObject("Body");
                        JSONObject jobjList = jobjBody.getJSONObject("List");
                        JSONObject jobjAttr = jobjList.getJSONObject("@Attribute");

                        // Count, not the size of Contents, bounds the loop. With Count "3" and two
                        // contents, getJSONObject(2) throws after two entries were added, and
                        // contents beyond Count are skipped.
                        int count = Integer.parseInt(jobjAttr.getString("Count"));
                        JSONArray jarrContents = jobjList.getJSONArray("Contents");
                        for (int j = 0; j < count; j++) {
                            bodyEntry = new SgwVPQ02Entry();
                            bodyEntry.setValue("IcCode", jarrContents.getJSONObject(j).getString("IcCode"));
                            bodyEntry.setValue("IcName", jarrContents.getJSONObject(j).getString("IcName"));

                            BodyInfo.add(bodyEntry);
                            bodyEntry = null;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only the first stored header decides the result. It is false if no header was
            // stored, or if the first is "200" with a missing List. It is true if the first is,
            // say, "500" and a later element fails. Entries added before the throw remain in both
            // lists.
            e.printStackTrace();
            // 오류 응답코드를 받은 경우에는 본문이 없어도 성공으로 본다
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }

        return true;
    }
}
