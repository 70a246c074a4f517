/*
 * Turns a JSON reply text into header entries and banner entries for the VCQ24 action. The
 * constructor only stores the text, and parse() does all the work. It clears the four public lists
 * and walks the root "NfcSgw" array, keeping elements whose Header ActionId is "VCQ24". For those,
 * it records the header, reads every group in Body.List and files each banner under top, left or
 * right by the group's LocType. Callers read the lists after parse() returns.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ24Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ24Parser {
    /**
     * One header entry per matching element, in array order, including headers whose Code is not
     * "200"; emptied at the start of each parse().
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * Banners from groups with LocType "01"; the next two lists take "02" and "03" the same way.
     */
    public ArrayList BodyTopInfo = new ArrayList();
    public ArrayList BodyLeftInfo = new ArrayList();
    public ArrayList BodyRightInfo = new ArrayList();
    private JSONObject jsonRoot;
    private SgwEntryBase headEntry;
    private SgwVCQ24Entry bodyEntry;
    private String jsonText = "";

    public SgwVCQ24Parser(String json) {
        jsonText = json;
    }

    public boolean parse() {
        JSONArray jsonNfcSgw;
        String locType;

        HeadInfo.clear();
        BodyTopInfo.clear();
        BodyLeftInfo.clear();
        BodyRightInfo.clear();

        try {
            jsonRoot = new JSONObject(jsonText);
            jsonNfcSgw = jsonRoot.getJSONArray("NfcSgw");

            for (int i = 0; i < jsonNfcSgw.length(); i++) {
                JSONObject jNfcSgw = jsonNfcSgw.getJSONObject(i);

                //Header
                JSONObject jHeader = jNfcSgw.getJSONObject("Header");
                // Elements for any other action add neither a header nor body entries.
                if(!jHeader.getString("ActionId").equals("VCQ24")) continue;
                headEntry = new SgwVCQ24Entry();
                headEntry.setValue("ActionId", jHeader.getString("ActionId"));
                headEntry.setValue("Code", jHeader.getString("Code"));
                headEntry.setValue("Message", jHeader.getString("Message"));
                headEntry.setValue("PopupYn", jHeader.getString("PopupYn"));
                headEntry.setValue("PopupTitle", jHeader.getString("PopupTitle"));
                HeadInfo.add(headEntry);
                headEntry = null;

                // The body is read only when the header just collected has Code "200". Otherwise
                // this element adds a header and nothing else.
                if(!((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) continue;

                //Body
                JSONObject jBody = jNfcSgw.getJSONObject("Body");
                // Here List is an array of groups, each with its own @Attribute and Contents, so
                // one element can fill several location lists.
                JSONArray jList = jBody.getJSONArray("List");
                for (int k = 0; k < jList.length(); k++) {
                    JSONObject jObj = jList.getJSONObject(k);

                    JSONObject jAttribute = jObj.getJSONObject("@Attribute");
                    JSONArray jContentsArray = jObj.getJSONArray("Contents");

                    // Count, not the length of Contents, sets how many banners are read; a
                    // non-numeric Count throws NumberFormatException, which the JSONException
                    // catch does not take, so it leaves parse() to the caller.
                    int count = Integer.parseInt(jAttribute.getString("Count"));
                    locType = jAttribute.getString("LocType");

                    // With Count 3 and only two Contents items, getJSONObject(2) throws
                    // JSONException and the parse ends in the catch block, with the first two
                    // banners already filed.
                    for(int j=0; j<count; ++j) {
                        bodyEntry = new SgwVCQ24Entry();
                        bodyEntry.setValue("BannerName", jContentsArray.getJSONObject(j).getString("BannerName"));
                        bodyEntry.setValue("BannerId", jContentsArray.getJSONObject(j).getString("BannerId"));
                        bodyEntry.setValue("ImageUrl", jContentsArray.getJSONObject(j).getString("ImageUrl"));
                        bodyEntry.setValue("TargetType", jContentsArray.getJSONObject(j).getString("TargetType"));
                        bodyEntry.setValue("TargetContentType", jContentsArray.getJSONObject(j).getString("TargetContentType"));
                        bodyEntry.setValue("TargetContentId", jContentsArray.getJSONObject(j).getString("TargetContentId"));
                        bodyEntry.setValue("TargetContentName", jContentsArray.getJSONObject(j).getString("TargetContentName"));
                        bodyEntry.setValue("TargetLinkType", jContentsArray.getJSONObject(j).getString("TargetLinkType"));
                        bodyEntry.setValue("TargetLinkWebUrl", jContentsArray.getJSONObject(j).getString("TargetLinkWebUrl"));
                        bodyEntry.setValue("TargetLinkAppType", jContentsArray.getJSONObject(j).getString("TargetLinkAppType"));
                        bodyEntry.setValue("TargetLinkAppUrl", jContentsArray.getJSONObject(j).getString("TargetLinkAppUrl"));
                        bodyEntry.setValue("TargetLinkAppPackage", jContentsArray.getJSONObject(j).getString("TargetLinkAppPackage"));
                        // A LocType other than "01", "02" or "03" builds the entry and then drops
                        // it.
                        if(locType.equals("01")) BodyTopInfo.add(bodyEntry);
                        else if(locType.equals("02")) BodyLeftInfo.add(bodyEntry);
                        else if(locType.equals("03")) BodyRightInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Lists keep what was added before the failure; the result is true only when a header
            // exists and the first one's Code is not "200", so a first header of "500" gives true
            // and "200" or no header gives false.
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }
        return true;
    }
}
