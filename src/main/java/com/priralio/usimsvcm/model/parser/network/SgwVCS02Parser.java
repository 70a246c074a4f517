/*
 * Turns a JSON reply text into header entries and brand entries for the VCS02 action. parse()
 * clears both lists and keeps "NfcSgw" elements whose Header ActionId is "VCS02", storing their
 * headers. For a header whose Code allows it, it reads Count brands from Body.List.Contents, each
 * with an id, a name and an image URL.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS02Parser {

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    private JSONObject jsonRoot;
    /**
     * Scratch holders for the entry being built, set to null after each add.
     */
    private SgwEntryBase headEntry;
    private SgwVCS02Entry bodyEntry;
    private String jsonText = "";

    public SgwVCS02Parser(String json) {
        jsonText = json;
    }

    public boolean parse() {
        JSONArray jsonNfcSgw;

        HeadInfo.clear();
        BodyInfo.clear();

        try {
            jsonRoot = new JSONObject(jsonText);
            jsonNfcSgw = jsonRoot.getJSONArray("NfcSgw");

            for (int i = 0; i < jsonNfcSgw.length(); i++) {
                JSONObject jNfcSgw = jsonNfcSgw.getJSONObject(i);

                //Header
                JSONObject jHeader = jNfcSgw.getJSONObject("Header");
                // The match is an exact, case-sensitive compare; an element lacking Header or
                // ActionId throws JSONException instead of being skipped.
                if(!jHeader.getString("ActionId").equals("VCS02")) continue;
                headEntry = new SgwVCS02Entry();
                headEntry.setValue("ActionId", jHeader.getString("ActionId"));
                headEntry.setValue("Code", jHeader.getString("Code"));
                headEntry.setValue("Message", jHeader.getString("Message"));
                headEntry.setValue("PopupYn", jHeader.getString("PopupYn"));
                headEntry.setValue("PopupTitle", jHeader.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                // The body is skipped unless its header's Code is "200".
                if(!((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) continue;

                //Body
                JSONObject jBody = jNfcSgw.getJSONObject("Body");
                JSONObject jList = jBody.getJSONObject("List");
                JSONObject jAttribute = jList.getJSONObject("@Attribute");
                JSONArray jContentsArray = jList.getJSONArray("Contents");

                // Count is parsed from an @Attribute string; for example "2" reads Contents items
                // 0 and 1, even if Contents holds more.
                int count = Integer.parseInt(jAttribute.getString("Count"));

                for(int j=0; j<count; ++j) {
                    bodyEntry = new SgwVCS02Entry();
                    // Each field is read with getString, so a brand missing any of the three keys
                    // throws JSONException and stops the parse.
                    bodyEntry.setValue("BrandId", jContentsArray.getJSONObject(j).getString("BrandId"));
                    bodyEntry.setValue("BrandName", jContentsArray.getJSONObject(j).getString("BrandName"));
                    bodyEntry.setValue("BrandImgUrl", jContentsArray.getJSONObject(j).getString("BrandImgUrl"));

                    BodyInfo.add(bodyEntry);
                    bodyEntry = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After a failure that follows a first header with Code "404", the caller gets true
            // with that header in HeadInfo; a first header of "200" gives false.
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }
        return true;
    }

}
