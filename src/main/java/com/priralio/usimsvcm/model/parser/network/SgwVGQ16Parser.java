/*
 * Reads a VGQ16 response into one header entry per VGQ16 element. When that header's code is
 * "200", it also adds one body entry whose personal fields are decrypted with a key cut from the
 * stored token key. Name, Address1, Address2 and Email are decrypted and then URL-decoded as
 * UTF-8. Birth is decrypted only, and the other fields are copied as given. The database manager
 * is fetched when the parser is built, and its token key is read at the start of each parse(). Any
 * exception inside the try gives false unless a non-200 header was kept first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ16Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.LogicCrypto;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ16Parser {

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private JSONObject rootObject;

    private SgwEntryBase headEntry;
    private SgwVGQ16Entry bodyEntry;

    private String responseText = "";

    /**
     * A field initializer, so it runs on every construction, before the constructor body.
     */
    private DatabaseManager dbManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());

    public SgwVGQ16Parser(String responseText) {
        this.responseText = responseText;
    }

    public boolean parse() {

        HeadInfo.clear();
        BodyInfo.clear();

        // Keeps the last 16 characters of the token key; for a 20-character key this is
        // substring(4, 20). It runs before the try, so a key shorter than 16 characters throws
        // StringIndexOutOfBoundsException out of parse() instead of returning false.
        String keyStr = dbManager.getTokenKey().substring(dbManager.getTokenKey().length() - 16,dbManager.getTokenKey().length());

        try {
            rootObject = new JSONObject(responseText);

            JSONArray jArr = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < jArr.length(); i++) {
                JSONObject subObj = jArr.getJSONObject(i);

                JSONObject header = subObj.getJSONObject("Header");

                if (header.getString("ActionId").equals("VGQ16") == true) {
                    headEntry = new SgwVGQ16Entry();
                    headEntry.setValue("ActionId", header.getString("ActionId"));
                    headEntry.setValue("Code", header.getString("Code"));
                    headEntry.setValue("Message", header.getString("Message"));
                    headEntry.setValue("PopupYn", header.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", header.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    // The header just kept decides whether its VGQ16 body is read.
                    if ( ((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200") == true) {
                        JSONObject body = subObj.getJSONObject("Body");
                        JSONObject detail = body.getJSONObject("Detail");

                        bodyEntry = new SgwVGQ16Entry();
                        // Decryption comes first and URL decoding second. URLDecoder turns %XX
                        // sequences into bytes read as UTF-8 and turns '+' into a space.
                        bodyEntry.setValue("Name", URLDecoder.decode(LogicCrypto.decrypt(keyStr, detail.getString("Name")),"UTF-8"));
                        // Birth is decrypted but not URL-decoded.
                        bodyEntry.setValue("Birth", LogicCrypto.decrypt(keyStr, detail.getString("Birth")));
                        // Gender, Nation, AdYn, AddrType and ZipCode are stored exactly as
                        // received.
                        bodyEntry.setValue("Gender", detail.getString("Gender"));
                        bodyEntry.setValue("Nation", detail.getString("Nation"));
                        bodyEntry.setValue("AdYn", detail.getString("AdYn"));
                        bodyEntry.setValue("AddrType", detail.getString("AddrType"));
                        bodyEntry.setValue("Address1", URLDecoder.decode(LogicCrypto.decrypt(keyStr, detail.getString("Address1")),"UTF-8"));
                        bodyEntry.setValue("Address2", URLDecoder.decode(LogicCrypto.decrypt(keyStr, detail.getString("Address2")),"UTF-8"));
                        bodyEntry.setValue("ZipCode", detail.getString("ZipCode"));
                        bodyEntry.setValue("Email", URLDecoder.decode(LogicCrypto.decrypt(keyStr, detail.getString("Email")),"UTF-8"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            if (HeadInfo.size() != 0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200") == false) {
                return true;
            }
        }

        return false;
    }

}
