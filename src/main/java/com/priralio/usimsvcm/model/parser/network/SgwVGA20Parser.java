/*
 * Parses a gateway JSON response: each "NfcSgw" element whose Header ActionId is "VGA20" adds a
 * header entry, and each such element with Code "200" also adds one body entry built from
 * Body.Detail. The user name in Detail arrives encrypted. It is decrypted with the last 16
 * characters of the token key held by the database manager, then URL-decoded as UTF-8. The
 * constructor only stores the text, and parse must run before HeadInfo and BodyInfo hold anything.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGA20Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.LogicCrypto;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGA20Parser {

    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    private SgwVGA20Entry bodyEntry;
    private DatabaseManager databaseManager;

    /**
     * Public raw lists read by callers after parse. Here there is one header per matching element,
     * and one body entry only per element whose Code is "200".
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private String json="";

    public SgwVGA20Parser(String jsonString){
        databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
        this.json = jsonString;
    }

    public boolean parse(){

        // Clearing first means a repeated call replaces the earlier results instead of adding to
        // them.
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(this.json);
            JSONArray jsonArray = rootObject.getJSONArray("NfcSgw");

            String actionid = "";
            JSONObject head = null;
            JSONObject body = null;

            for( int i = 0; i < jsonArray.length(); i++ ) {
                JSONObject item = jsonArray.getJSONObject(i);
                head = item.getJSONObject("Header");

                actionid = head.getString("ActionId");

                if( actionid.equals("VGA20")){

                    //head
                    headEntry = new SgwVGA20Entry();
                    headEntry.setValue("ActionId",head.getString("ActionId"));
                    headEntry.setValue("Code",head.getString("Code"));
                    headEntry.setValue("Message",head.getString("Message"));
                    headEntry.setValue("PopupYn",head.getString("PopupYn"));
                    headEntry.setValue("PopupTitle",head.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    headEntry = null;

                    //body
                    if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
                        body = item.getJSONObject("Body");
                        JSONObject Detail = body.getJSONObject("Detail");

                        // 암호화 대상
                        String UserName = Detail.getString("UserName");
                        String EncryptedUserName=UserName;

                        String tokenkey = databaseManager.getTokenKey();
                        // Keeps the last 16 characters as the key; a 40-character token key gives
                        // substring(24, 40). A shorter key throws here, which falls to the catch
                        // below.
                        tokenkey = tokenkey.substring(tokenkey.length()-16, tokenkey.length());

                        String decrypUserName = LogicCrypto.decrypt(tokenkey,EncryptedUserName);
                        // The decrypted text is still percent-encoded, so it is decoded as UTF-8
                        // before being stored.
                        UserName = URLDecoder.decode(decrypUserName,"UTF-8");

                        bodyEntry = new SgwVGA20Entry();
                        bodyEntry.setValue("UserName",UserName);
                        bodyEntry.setValue("CouponStoreOrderNewCnt",Detail.getString("CouponStoreOrderNewCnt"));
                        bodyEntry.setValue("FavoritePlaceNewCnt",Detail.getString("FavoritePlaceNewCnt"));
                        bodyEntry.setValue("AlarmPlaceNewCnt",Detail.getString("AlarmPlaceNewCnt"));
                        bodyEntry.setValue("CurrentTime",Detail.getString("CurrentTime"));

                        BodyInfo.add(bodyEntry);
                        bodyEntry = null;
                    }
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the first recorded header decides the result. It is true when that
            // header exists and its Code is not "200", and false when there is no header or its
            // Code is "200". For example, one VGA20 element with Code "200" but no Body returns
            // false.
            if(HeadInfo.size() != 0){
                if(!((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200")){

                    return true;
                }
            } else {

                return false;
            }
            return false;
        }


    }
}
