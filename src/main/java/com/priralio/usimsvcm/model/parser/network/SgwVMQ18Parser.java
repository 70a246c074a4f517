/*
 * Converts the "VMQ18" elements of a JSON response into header entries and content rows. For every
 * matching element, a header goes into HeadInfo. When its Code is "200", ContYn and ContKey are
 * taken from the list attributes and each "Contents" item becomes one row carrying those two
 * values plus about thirty item fields. Elements with any other ActionId are skipped, and the
 * caller reads both lists after parse() returns.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ18Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ18Parser {
    private String json = "";
    private SgwEntryBase currentHeader;
    private SgwVMQ18Entry currentBody;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    public SgwVMQ18Parser(String _json){
        json = _json;
    }

    public boolean parse(){

        try{
            // Emptying both lists keeps repeated parse() calls from piling up rows.
            HeadInfo.clear();
            BodyInfo.clear();

            root = new JSONObject(json);

            JSONArray contents = root.getJSONArray("NfcSgw");
            for(int i = 0; i < contents.length(); i++){
                String actionid = "";

                JSONObject item = contents.getJSONObject(i);

                JSONObject header = item.getJSONObject("Header");
                actionid = header.getString("ActionId");
                // Only "VMQ18" elements are read, and others in the same array are ignored.
                if(actionid.equals("VMQ18")){
                    currentHeader = new SgwVMQ18Entry();

                    currentHeader.setValue("ActionId", header.getString("ActionId"));
                    currentHeader.setValue("Code", header.getString("Code"));
                    currentHeader.setValue("Message", header.getString("Message"));
                    currentHeader.setValue("PopupYn", header.getString("PopupYn"));
                    currentHeader.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(currentHeader);
                    currentHeader = null;


                    // A non-"200" Code keeps the header and skips Body, so the error message is
                    // still in HeadInfo.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
                        JSONObject body = item.getJSONObject("Body");
                        JSONObject list = body.getJSONObject("List");
                        JSONObject attr = list.getJSONObject("@Attribute");
                        // "Contents" is read before Count, so it has to exist even for an empty
                        // list.
                        JSONArray detail = list.getJSONArray("Contents");

                        // ContYn and ContKey are list-level values repeated in every row, so any
                        // row can report them.
                        String contyn = attr.getString("ContYn");
                        String contkey = attr.getString("ContKey");
                        // A non-numeric Count raises NumberFormatException, which is outside what
                        // the catch handles.
                        int count = Integer.parseInt(attr.getString("Count"));

                        // Unlike VMQ08, a zero Count adds no row. Example: Count "4" reads
                        // Contents[0] to [3], and a shorter array throws JSONException at the
                        // first missing index.
                        for(int j = 0; j < count; j++){
                            currentBody = new SgwVMQ18Entry();

                            currentBody.setValue("ContYn", contyn);
                            currentBody.setValue("ContKey", contkey);

                            // Every item field is required, so one missing key ends parsing with
                            // JSONException while the rows built before it stay in BodyInfo.
                            currentBody.setValue("ContentType", detail.getJSONObject(j).getString("ContentType"));
                            currentBody.setValue("Id", detail.getJSONObject(j).getString("Id"));
                            currentBody.setValue("Name", detail.getJSONObject(j).getString("Name"));
                            currentBody.setValue("ViewType", detail.getJSONObject(j).getString("ViewType"));
                            currentBody.setValue("StoreId", detail.getJSONObject(j).getString("StoreId"));
                            currentBody.setValue("StoreName", detail.getJSONObject(j).getString("StoreName"));
                            currentBody.setValue("CardNickname", detail.getJSONObject(j).getString("CardNickname"));
                            currentBody.setValue("CardChangeType", detail.getJSONObject(j).getString("CardChangeType"));
                            currentBody.setValue("NfcType", detail.getJSONObject(j).getString("NfcType"));
                            currentBody.setValue("DisplayType", detail.getJSONObject(j).getString("DisplayType"));
                            currentBody.setValue("ThumbnailUrl", detail.getJSONObject(j).getString("ThumbnailUrl"));
                            currentBody.setValue("Owner", detail.getJSONObject(j).getString("Owner"));
                            currentBody.setValue("StartDate", detail.getJSONObject(j).getString("StartDate"));
                            currentBody.setValue("EndDate", detail.getJSONObject(j).getString("EndDate"));
                            currentBody.setValue("ConfirmType", detail.getJSONObject(j).getString("ConfirmType"));
                            currentBody.setValue("Benefit", detail.getJSONObject(j).getString("Benefit"));
                            currentBody.setValue("PeriodType", detail.getJSONObject(j).getString("PeriodType"));
                            currentBody.setValue("Period", detail.getJSONObject(j).getString("Period"));
                            currentBody.setValue("NewType", detail.getJSONObject(j).getString("NewType"));
                            currentBody.setValue("Description", detail.getJSONObject(j).getString("Description"));
                            currentBody.setValue("StampType", detail.getJSONObject(j).getString("StampType"));
                            currentBody.setValue("Tel", detail.getJSONObject(j).getString("Tel"));
                            currentBody.setValue("Url", detail.getJSONObject(j).getString("Url"));
                            currentBody.setValue("PackageName", detail.getJSONObject(j).getString("PackageName"));
                            currentBody.setValue("MarketType", detail.getJSONObject(j).getString("MarketType"));
                            currentBody.setValue("MarketDetail", detail.getJSONObject(j).getString("MarketDetail"));
                            currentBody.setValue("BGColor", detail.getJSONObject(j).getString("BGColor"));
                            currentBody.setValue("LogImgPath", detail.getJSONObject(j).getString("LogImgPath"));
                            currentBody.setValue("IsCouponYn", detail.getJSONObject(j).getString("IsCouponYn"));
                            currentBody.setValue("IsEventYn", detail.getJSONObject(j).getString("IsEventYn"));

                            BodyInfo.add(currentBody);

                            currentBody = null;
                        }
                    }

                }
            }
            // Also returned when no element matched, and then both lists are empty.
            return true;
        }catch(JSONException ex) {
            ex.printStackTrace();

            // Only the first header counts. A non-"200" Code there gives true, while an empty
            // HeadInfo or a "200" Code gives false, even if the failure came from a later element.
            if( HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }

            return false;
        }
    }
}
