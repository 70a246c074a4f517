/*
 * Parses a JSON response for the "VMQ08" action into header entries and flattened point-history
 * rows. Every element of the "NfcSgw" array whose ActionId is "VMQ08" adds one header. When that
 * header's Code is "200", the element's list attributes are read once and copied into each row,
 * and each row also gets the Date, StoreName, Description and Point of one item from "Contents".
 * After parse(), the caller reads HeadInfo and BodyInfo, and uses the return value to judge
 * whether they can be used.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ08Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ08Parser {
    private String json = "";
    private SgwEntryBase currentHeader;
    private SgwVMQ08Entry currentBody;
    private JSONObject root;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    public SgwVMQ08Parser(String _json){
        json = _json;
    }

    public boolean parse(){

        try{
            // Clearing first means a second parse() call replaces the earlier results instead of
            // adding to them.
            HeadInfo.clear();
            BodyInfo.clear();

            root = new JSONObject(json);

            JSONArray contents = root.getJSONArray("NfcSgw");
            for(int i = 0; i < contents.length(); i++){
                String actionid = "";

                JSONObject item = contents.getJSONObject(i);

                JSONObject header = item.getJSONObject("Header");
                actionid = header.getString("ActionId");
                // Elements with any other ActionId add nothing to either list.
                if(actionid.equals("VMQ08")){
                    currentHeader = new SgwVMQ08Entry();

                    currentHeader.setValue("ActionId", header.getString("ActionId"));
                    currentHeader.setValue("Code", header.getString("Code"));
                    currentHeader.setValue("Message", header.getString("Message"));
                    currentHeader.setValue("PopupYn", header.getString("PopupYn"));
                    currentHeader.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(currentHeader);
                    currentHeader = null;


                    // The header just added decides the matter, so a non-"200" element keeps only
                    // its header and its Body is never read.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
                        JSONObject body = item.getJSONObject("Body");
                        JSONObject list = body.getJSONObject("List");
                        JSONObject attr = list.getJSONObject("@Attribute");
                        // "Contents" has to be present as an array even when Count is "0", or
                        // JSONException ends the parse.
                        JSONArray detail = list.getJSONArray("Contents");

                        String contyn               = attr.getString("ContYn");
                        String contkey              = attr.getString("ContKey");
                        String total_point          = attr.getString("TotalPoint");
                        String accumulate_point     = attr.getString("AccumulatePoint");
                        String card_level           = attr.getString("CardLevel");
                        String image_url            = attr.getString("ImageUrl");
                        String link_content_kind    = attr.getString("LinkContentKind");

                        // These list-level attribute values are read once per element and copied
                        // unchanged into every row built from it.
                        String mgr_cd = attr.getString("MePlusCode");
                        String br_cd = attr.getString("GrdPt");
                        String confm_no = attr.getString("GivePt");
                        String use_am = attr.getString("TotUsePt");
                        String pmis_am = attr.getString("RmnPt");
                        String encrypt_key = attr.getString("EncryptKey");
                        String token_no = attr.getString("TokenNo");

                        // A Count that is not a number throws NumberFormatException, which the
                        // JSONException handler below does not catch, so it reaches the caller.
                        int count = Integer.parseInt(attr.getString("Count"));

                        // A zero Count still produces exactly one row with the summary attributes
                        // and no Date, StoreName, Description or Point, so callers can show totals
                        // when there is no history.
                        if(count == 0){
                            currentBody = new SgwVMQ08Entry();

                            currentBody.setValue("ContYn", contyn);
                            currentBody.setValue("ContKey", contkey);
                            currentBody.setValue("TotalPoint", total_point);
                            currentBody.setValue("Count", Integer.toString(count));
                            currentBody.setValue("AccumulatePoint", accumulate_point);
                            currentBody.setValue("CardLevel", card_level);
                            currentBody.setValue("ImageUrl", image_url);
                            currentBody.setValue("LinkContentKind", link_content_kind);

                            currentBody.setValue("MePlusCode", mgr_cd);
                            currentBody.setValue("GrdPt", br_cd);
                            currentBody.setValue("GivePt", confm_no);
                            currentBody.setValue("TotUsePt", use_am);
                            currentBody.setValue("RmnPt", pmis_am);
                            currentBody.setValue("EncryptKey", encrypt_key);
                            currentBody.setValue("TokenNo", token_no);

                            BodyInfo.add(currentBody);

                            currentBody = null;
                        } else{
                            // Example: Count "3" builds rows from Contents[0] to Contents[2]. If
                            // Count is larger than the array, getJSONObject(j) throws
                            // JSONException after the earlier rows were added. A negative Count
                            // adds no rows at all.
                            for(int j = 0; j < count; j++){
                                currentBody = new SgwVMQ08Entry();

                                currentBody.setValue("ContYn", contyn);
                                currentBody.setValue("ContKey", contkey);
                                currentBody.setValue("TotalPoint", total_point);
                                currentBody.setValue("Count", Integer.toString(count));
                                currentBody.setValue("AccumulatePoint", accumulate_point);
                                currentBody.setValue("CardLevel", card_level);
                                currentBody.setValue("ImageUrl", image_url);
                                currentBody.setValue("LinkContentKind", link_content_kind);

                                currentBody.setValue("Date",        detail.getJSONObject(j).getString("Date"));
                                currentBody.setValue("StoreName",   detail.getJSONObject(j).getString("StoreName"));
                                currentBody.setValue("Description", detail.getJSONObject(j).getString("Description"));
                                currentBody.setValue("Point",       detail.getJSONObject(j).getString("Point"));

                                currentBody.setValue("MePlusCode", mgr_cd);
                                currentBody.setValue("GrdPt", br_cd);
                                currentBody.setValue("GivePt", confm_no);
                                currentBody.setValue("TotUsePt", use_am);
                                currentBody.setValue("RmnPt", pmis_am);
                                currentBody.setValue("EncryptKey", encrypt_key);
                                currentBody.setValue("TokenNo", token_no);

                                BodyInfo.add(currentBody);

                                currentBody = null;
                            }
                        }
                    }

                }
            }
            // Reached when every matching element was fully read, including when nothing matched.
            return true;
        }catch(JSONException ex) {
            ex.printStackTrace();

            // Only the first header's Code is checked. false is returned when no header exists or
            // that Code is "200", and true when it holds any other code, in which case HeadInfo
            // carries that error header.
            if( HeadInfo.size() == 0 || ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == true) {
               return false;
            }
            return true;
        }
    }
}
