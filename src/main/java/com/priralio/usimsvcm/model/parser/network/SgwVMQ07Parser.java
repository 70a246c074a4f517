/*
 * Turns a JSON response into header and detail entries for the "VMQ07" action, skipping array
 * elements with any other action id. The caller builds the parser with the JSON text, calls
 * parse(), and then reads the public HeadInfo and BodyInfo lists. For each matching element of the
 * "NfcSgw" array, a header entry is always added first, and a single detail entry follows only
 * when that header's Code is "200". The return value tells the caller whether the entries are
 * usable, and a failure part way still leaves the entries added before it in both lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ07Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ07Parser {
    /**
     * Stays empty until the constructor stores the caller's text, and parse() reads it on every
     * call.
     */
    private String json = "";
    private SgwEntryBase currentHeader;
    private SgwVMQ07Entry currentBody;
    /**
     * Replaced by a newly parsed tree on every parse() call.
     */
    private JSONObject root;

    /**
     * One SgwVMQ07Entry per matching element, in array order, holding ActionId, Code, Message,
     * PopupYn and PopupTitle.
     */
    public ArrayList HeadInfo = new ArrayList();
    /**
     * Holds entries only for headers whose Code is "200", so an index here need not match the same
     * index in HeadInfo.
     */
    public ArrayList BodyInfo = new ArrayList();

    public SgwVMQ07Parser(String _json){
        json = _json;
    }

    public boolean parse(){

        try{
            // Clearing both lists lets parse() run again on the same object without mixing in
            // entries from an earlier run.
            HeadInfo.clear();
            BodyInfo.clear();

            root = new JSONObject(json);

            // A missing or non-array "NfcSgw" key throws JSONException before any header is added,
            // so the catch block returns false.
            JSONArray contents = root.getJSONArray("NfcSgw");
            for(int i = 0; i < contents.length(); i++){
                String actionid = "";

                JSONObject item = contents.getJSONObject(i);

                JSONObject header = item.getJSONObject("Header");
                actionid = header.getString("ActionId");
                if(actionid.equals("VMQ07")){
                    // The header is built as a SgwVMQ07Entry but held through the SgwEntryBase
                    // type, so that class must extend SgwEntryBase.
                    currentHeader = new SgwVMQ07Entry();

                    currentHeader.setValue("ActionId", header.getString("ActionId"));
                    currentHeader.setValue("Code", header.getString("Code"));
                    currentHeader.setValue("Message", header.getString("Message"));
                    currentHeader.setValue("PopupYn", header.getString("PopupYn"));
                    currentHeader.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(currentHeader);
                    currentHeader = null;


                    // This checks the header just added.
                    // With two VMQ07 entries, each body follows its own entry's Code.
                    if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
                        // Each Detail field except CardDate is required, and a missing key throws
                        // JSONException, which leaves the header already in HeadInfo and adds no
                        // body.
                        JSONObject body = item.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");

                        currentBody = new SgwVMQ07Entry();

                        currentBody.setValue("CardId", detail.getString("CardId"));
                        currentBody.setValue("CardName", detail.getString("CardName"));
                        currentBody.setValue("CardNickname", detail.getString("CardNickname"));
                        currentBody.setValue("ViewType", detail.getString("ViewType"));
                        currentBody.setValue("StoreId", detail.getString("StoreId"));
                        currentBody.setValue("StoreName", detail.getString("StoreName"));
                        currentBody.setValue("AccumulatePoint", detail.getString("AccumulatePoint"));
                        currentBody.setValue("TotalPoint", detail.getString("TotalPoint"));
                        currentBody.setValue("CardLevel", detail.getString("CardLevel"));
                        currentBody.setValue("CardChangeType", detail.getString("CardChangeType"));
                        currentBody.setValue("NfcType", detail.getString("NfcType"));
                        currentBody.setValue("Barcode", detail.getString("Barcode"));
                        currentBody.setValue("BarcodeType", detail.getString("BarcodeType"));
                        currentBody.setValue("ContentNo", detail.getString("ContentNo"));
                        currentBody.setValue("StartDate", detail.getString("StartDate"));
                        currentBody.setValue("EndDate", detail.getString("EndDate"));
                        currentBody.setValue("ImageUrl", detail.getString("ImageUrl"));
                        currentBody.setValue("LinkContentKind", detail.getString("LinkContentKind"));
                        currentBody.setValue("EnLastName", detail.getString("EnLastName"));
                        currentBody.setValue("EnFirstName", detail.getString("EnFirstName"));
                        currentBody.setValue("ThumbnailUrl", detail.getString("ThumbnailUrl"));

                        // CardDate is the one optional field, because any exception while reading
                        // it stores an empty string instead.
                        try {
                            currentBody.setValue("CardDate", detail.getString("CardDate"));
                        }catch(Exception ex){
                            currentBody.setValue("CardDate", "");
                        }


                        currentBody.setValue("Tel", detail.getString("Tel"));
                        currentBody.setValue("Url", detail.getString("Url"));
                        currentBody.setValue("PackageName", detail.getString("PackageName"));
                        currentBody.setValue("MarketType", detail.getString("MarketType"));
                        currentBody.setValue("MarketDetail", detail.getString("MarketDetail"));
                        currentBody.setValue("BGColor", detail.getString("BGColor"));
                        currentBody.setValue("LogImgPath", detail.getString("LogImgPath"));
                        currentBody.setValue("IsCouponYn", detail.getString("IsCouponYn"));
                        currentBody.setValue("IsEventYn", detail.getString("IsEventYn"));
                        currentBody.setValue("MePlusModify", detail.getString("MePlusModify"));
                        currentBody.setValue("MePlusCode", detail.getString("MePlusCode"));
                        currentBody.setValue("EncryptKey", detail.getString("EncryptKey"));
                        currentBody.setValue("TokenNo", detail.getString("TokenNo"));

                        BodyInfo.add(currentBody);

                        currentBody = null;

                    }
                }
            }
            // Also reached when no element matches, and then both lists are empty.
            return true;
        }catch(JSONException ex) {
            ex.printStackTrace();

            // The catch block only looks at the first header. Example: the first header has Code
            // "500" and a later element fails, so this returns true. If the first header has Code
            // "200", or no header was added at all, it returns false.
            if( HeadInfo.size() == 0 || ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == true) {
               return false;
            }
            return true;
            }
    }
}
