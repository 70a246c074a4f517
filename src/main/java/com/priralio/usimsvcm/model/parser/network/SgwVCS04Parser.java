/*
 * Turns a JSON reply text into header entries and theme entries for the VCS04 action. parse()
 * clears both lists and keeps "NfcSgw" elements whose Header ActionId is "VCS04", storing each
 * header. For a header whose Code allows it, it reads Count themes from Body.List.Contents, each
 * with an id, a name and a thumbnail URL.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS04Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCS04Parser {
    /**
     * Public and refilled by every parse(): HeadInfo gets the VCS04 headers and BodyInfo the theme
     * entries.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();
    private JSONObject jsonRoot;
    private SgwEntryBase headEntry;
    private SgwVCS04Entry bodyEntry;
    private String jsonText = "";

    public SgwVCS04Parser(String json) {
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
                // Elements for other actions leave the lists untouched, so HeadInfo can stay empty
                // even when parse() returns true.
                if(!jHeader.getString("ActionId").equals("VCS04")) continue;
                headEntry = new SgwVCS04Entry();
                headEntry.setValue("ActionId", jHeader.getString("ActionId"));
                headEntry.setValue("Code", jHeader.getString("Code"));
                headEntry.setValue("Message", jHeader.getString("Message"));
                headEntry.setValue("PopupYn", jHeader.getString("PopupYn"));
                headEntry.setValue("PopupTitle", jHeader.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                // The body is read only when its header's Code is "200".
                if(!((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) continue;

                //Body
                JSONObject jBody = jNfcSgw.getJSONObject("Body");
                JSONObject jList = jBody.getJSONObject("List");
                JSONObject jAttribute = jList.getJSONObject("@Attribute");
                JSONArray jContentsArray = jList.getJSONArray("Contents");

                // Count decides how many themes are read; for example "3" with only two Contents
                // items throws JSONException at index 2.
                int count = Integer.parseInt(jAttribute.getString("Count"));

                for(int j=0; j<count; ++j) {
                    bodyEntry = new SgwVCS04Entry();
                    // All three keys must be present in each item; a missing one throws
                    // JSONException and ends the parse.
                    bodyEntry.setValue("ThemeId", jContentsArray.getJSONObject(j).getString("ThemeId"));
                    bodyEntry.setValue("ThemeName", jContentsArray.getJSONObject(j).getString("ThemeName"));
                    bodyEntry.setValue("ThumbnailUrl", jContentsArray.getJSONObject(j).getString("ThumbnailUrl"));

                    BodyInfo.add(bodyEntry);
                    bodyEntry = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Partial lists survive the failure; the result is true only if a header exists and
            // the first one's Code is not "200".
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }
        return true;
    }
}
