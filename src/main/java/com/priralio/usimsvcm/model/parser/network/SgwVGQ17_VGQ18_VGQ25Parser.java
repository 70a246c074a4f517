/*
 * Reads one SGW JSON response into header entries and single-object bodies for the VGQ17, VGQ18
 * and VGQ25 actions. parse() takes the same path as the list-based parser: it clears the public
 * lists, reads the stream as text, adds one header per NfcSgw element and reads a Body only when
 * Code is "200". Each matched body is a Detail object copied into exactly one entry, so a body
 * list grows by at most one per element. A private helper turns Base64 text into a string in a
 * given charset.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.util.Base64;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ17Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ18Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ25Entry;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP - SGW Response Data Parser (Json)
 * VGQ17, VGQ18, VGQ25 interface
 */
public class SgwVGQ17_VGQ18_VGQ25Parser extends SgwParser {

    /**
     * The header and body fields here hold an entry only while it is being filled and are set to
     * null after it is added.
     */
    private JSONObject jObject;
    private SgwEntryBase MessageHeader;
    private SgwVGQ17Entry MessageVGQ17Body;		//VGQ17
    private SgwVGQ18Entry MessageVGQ18Body;		//VGQ18
    private SgwVGQ25Entry MessageVGQ25Body;		//VGQ25


    /**
     * HeadInfo.get(i) is the header of NfcSgw element i; each body list gets one entry per "200"
     * element with the matching ActionId.
     */
    public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
    public ArrayList<SgwVGQ17Entry> BodyVGQ17Info = new ArrayList<SgwVGQ17Entry>(); //VGQ17
    public ArrayList<SgwVGQ18Entry> BodyVGQ18Info = new ArrayList<SgwVGQ18Entry>(); //VGQ18
    public ArrayList<SgwVGQ25Entry> BodyVGQ25Info = new ArrayList<SgwVGQ25Entry>(); //VGQ25

    private InputStream stream = null;

    /**
     * Only stores the stream; parse() does the reading.
     */
    public SgwVGQ17_VGQ18_VGQ25Parser(InputStream in) { stream = in; }

    public boolean parse() {
        String jsonString;

        // Clearing first stops results from an earlier parse() on this instance from mixing with
        // this one.
        HeadInfo.clear();
        BodyVGQ17Info.clear();
        BodyVGQ18Info.clear();
        BodyVGQ25Info.clear();

        jsonString = convertStreamToString(stream);

        try {
            jObject = new JSONObject(jsonString);        //json Parsing
            JSONArray sgwInfo = jObject.getJSONArray("NfcSgw");
            for(int i=0; i<sgwInfo.length(); i++) {
                JSONObject object = sgwInfo.getJSONObject(i);
                if(true) {
                    JSONObject jsonObject = object.getJSONObject("Header");//SGW Header Parsing
                    // SGW Header Data 생성
                    MessageHeader = new SgwEntryBase();
                    MessageHeader.setValue("ActionId", jsonObject.getString("ActionId"));
                    MessageHeader.setValue("Code", jsonObject.getString("Code"));
                    MessageHeader.setValue("Message", jsonObject.getString("Message"));
                    MessageHeader.setValue("PopupYn", jsonObject.getString("PopupYn"));
                    MessageHeader.setValue("PopupTitle", jsonObject.getString("PopupTitle"));

                    HeadInfo.add(MessageHeader);
                    MessageHeader = null;

                    // HeadInfo has exactly i+1 entries here, because each iteration adds one
                    // header before this check; a non-"200" Code keeps the header and skips the
                    // Body.
                    if(HeadInfo.get(i).getValue("Code").equals("200")) {
                        if( HeadInfo.get(i).getValue("ActionId").equals("VGQ17")) {

                            JSONObject body = object.getJSONObject("Body");
                            // Detail is a single object rather than a counted Contents list, so
                            // there is no loop or filter, and every key read below is required.
                            JSONObject detailObject = body.getJSONObject("Detail");//SGW Body Parsing

                            // SGW Body Data 생성
                            MessageVGQ17Body = new SgwVGQ17Entry();
                            MessageVGQ17Body.setValue("JoinYn", 		detailObject.getString("JoinYn"));
                            MessageVGQ17Body.setValue("AccountName", 	detailObject.getString("AccountName"));
                            MessageVGQ17Body.setValue("PayMethodCode",  detailObject.getString("PayMethodCode"));
                            MessageVGQ17Body.setValue("ImgUrl", 		detailObject.getString("ImgUrl"));
                            MessageVGQ17Body.setValue("PayStatus", 		detailObject.getString("PayStatus"));
                            MessageVGQ17Body.setValue("PayAbleYn", 		detailObject.getString("PayAbleYn"));
                            BodyVGQ17Info.add(MessageVGQ17Body);

                            MessageVGQ17Body = null;

                        } else if( HeadInfo.get(i).getValue("ActionId").equals("VGQ18")) {

                            JSONObject body = object.getJSONObject("Body");
                            JSONObject detailObject = body.getJSONObject("Detail");//SGW Body Parsing

                            // SGW Body Data 생성
                            MessageVGQ18Body = new SgwVGQ18Entry();
                            // Only Description is read; if it is missing, the call throws and ends
                            // the walk.
                            MessageVGQ18Body.setValue("Description", detailObject.getString("Description"));

                            BodyVGQ18Info.add(MessageVGQ18Body);

                            MessageVGQ18Body = null;

                        } else if( HeadInfo.get(i).getValue("ActionId").equals("VGQ25")) {

                            JSONObject body = object.getJSONObject("Body");
                            JSONObject detailObject = body.getJSONObject("Detail");//SGW Body Parsing

                            // SGW Body Data 생성
                            MessageVGQ25Body = new SgwVGQ25Entry();
                            MessageVGQ25Body.setValue("RegDate", 	detailObject.getString("RegDate"));
                            MessageVGQ25Body.setValue("IsNew", 	    detailObject.getString("IsNew"));

                            BodyVGQ25Info.add(MessageVGQ25Body);

                            MessageVGQ25Body = null;

                        }
                    }
                }
            }

            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            // Same fallback as the list parser: false when no header was stored, true when the
            // first header's Code is not "200", and false when it is "200".
            if (HeadInfo.size() == 0) {
                return(false);
            }
            else if (!(HeadInfo.get(0).getValue("Code").equals("200"))) { //errorCode 경우의 처리
                return(true);
            }
            else {
                return(false);
            }
        }
    }


    /**
     * String type변환 (Base64 decoding)
     */
    private String changeStringType(String aValue, String strCharset) {
        // Stays empty when strCharset is not a supported charset name, so the caller gets ""
        // instead of an exception.
        String strResult = "";

        try {
            // Base64.DEFAULT accepts line breaks in the input, and the decoded bytes are then read
            // in strCharset; for example, "SGk=" with "UTF-8" gives "Hi". Input that is not valid
            // Base64 throws IllegalArgumentException, which this catch does not handle.
            strResult = new String(Base64.decode(aValue, Base64.DEFAULT), strCharset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strResult;
    }

}
