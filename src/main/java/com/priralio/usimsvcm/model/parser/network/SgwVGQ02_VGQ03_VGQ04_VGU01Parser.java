/*
 * Reads one SGW JSON response from an input stream into header and body entry lists for the VGQ02,
 * VGQ03, VGQ04 and VGU01 actions. The constructor only stores the stream, and parse() does all the
 * work: it clears the public lists, turns the stream into text through the inherited
 * convertStreamToString, and walks the NfcSgw array. Each array element gives one SgwEntryBase
 * header, and when that header's Code is "200" its ActionId picks which Body layout is read and
 * which list receives the entries. Callers read HeadInfo and the body lists after parse() returns.
 * The lists hold the latest call's results, including any entries added before a JSON error
 * stopped the walk.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP - SGW Response Data Parser (Json)
 * VGQ02, VGQ03, VGQ04, VGU01 interface
 */
public class SgwVGQ02_VGQ03_VGQ04_VGU01Parser extends SgwParser {

    /**
     * Root object of the last parsed response, kept in a field but only read inside parse().
     */
    private JSONObject jObject;
    /**
     * This field and the four body fields below hold an entry only while it is being filled; each
     * is set to null right after its entry is added to a list, so between steps they refer to
     * nothing.
     */
    private SgwEntryBase MessageHeader;
    private SgwVGQ02Entry MessageVGQ02Body;//VGQ02
    private SgwVGQ03Entry MessageVGQ03Body;//VGQ03
    private SgwVGQ04Entry MessageVGQ04Body;//VGQ04
    private SgwVGU01Entry MessageVGU01Body;//VGU01

    /**
     * Holds one header per NfcSgw element read, in array order, so HeadInfo.get(i) is the header
     * of element i; it is public so callers can read Code, Message and the popup fields after
     * parse().
     */
    public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
    /**
     * Body lists are filled only for elements whose header Code is "200"; the VGQ02 and VGQ03
     * lists can hold fewer entries than Count because filtered contents add nothing.
     */
    public ArrayList<SgwVGQ02Entry> BodyVGQ02Info = new ArrayList<SgwVGQ02Entry>();//VGQ02
    public ArrayList<SgwVGQ03Entry> BodyVGQ03Info = new ArrayList<SgwVGQ03Entry>();//VGQ03
    public ArrayList<SgwVGQ04Entry> BodyVGQ04Info = new ArrayList<SgwVGQ04Entry>();//VGQ04
    public ArrayList<SgwVGU01Entry> BodyVGU01Info = new ArrayList<SgwVGU01Entry>();//VGU01

    private InputStream stream = null;


    /**
     * Only stores the stream; nothing is read until parse() is called.
     */
    public SgwVGQ02_VGQ03_VGQ04_VGU01Parser(InputStream in) { stream = in; }

    /**
     * Returns true when the whole array was walked, or when a JSON error came after a first header
     * whose Code is not "200", and false otherwise; every field is read with getJSONObject,
     * getJSONArray or getString, so any missing key ends the walk through the catch block.
     */
    public boolean parse() {
        String jsonString;

        // Clearing first keeps entries from an earlier parse() on the same instance out of this
        // result, and leaves the lists empty rather than stale if reading fails at once.
        HeadInfo.clear();
        BodyVGQ02Info.clear();
        BodyVGQ03Info.clear();
        BodyVGQ04Info.clear();
        BodyVGU01Info.clear();


        jsonString = convertStreamToString(stream);

        try {
            jObject = new JSONObject(jsonString);        //json Parsing
            // A response without an NfcSgw array throws here before any header is stored, so the
            // catch returns false.
            JSONArray sgwInfo = jObject.getJSONArray("NfcSgw");
            for(int i=0; i<sgwInfo.length(); i++) {
                JSONObject object = sgwInfo.getJSONObject(i);
                if(true) {
                    JSONObject jsonObject = object.getJSONObject("Header");//SGW Header Parsing
                    // SGW Header Data 생성
                    MessageHeader = new SgwEntryBase();
                    // All five header fields are required; if one is missing the header is never
                    // added and the walk stops at this element.
                    MessageHeader.setValue("ActionId", jsonObject.getString("ActionId"));
                    MessageHeader.setValue("Code", jsonObject.getString("Code"));
                    MessageHeader.setValue("Message", jsonObject.getString("Message"));
                    MessageHeader.setValue("PopupYn", jsonObject.getString("PopupYn"));
                    MessageHeader.setValue("PopupTitle", jsonObject.getString("PopupTitle"));

                    HeadInfo.add(MessageHeader);
                    MessageHeader = null;

                    // get(i) is in range because each iteration adds exactly one header before
                    // this check, so HeadInfo has i+1 entries. Any Code other than "200" keeps the
                    // header but reads no Body, and so does a "200" header whose ActionId matches
                    // none of the branches below.
                    if(HeadInfo.get(i).getValue("Code").equals("200")) {
                        if( HeadInfo.get(i).getValue("ActionId").equals("VGQ02") ) {

                            JSONObject body = object.getJSONObject("Body");//SGW Body VGQ02 Parsing
                            JSONObject list = body.getJSONObject("List");
                            JSONObject attributeObject = list.getJSONObject("@Attribute");
                            JSONArray contentsObject = list.getJSONArray("Contents");

                            // The loop bound comes from Count, not from the Contents length: a
                            // Count of 3 with 2 contents keeps two entries and then throws
                            // JSONException at j = 2, while a Count smaller than the array ignores
                            // the rest. A non-numeric Count throws NumberFormatException, which
                            // the JSONException catch does not handle, so it leaves parse().
                            int count = Integer.parseInt(attributeObject.getString("Count"));
                            // The name values sit once on the list attributes and are copied into
                            // every VGQ02 entry kept below.
                            String enLastName = attributeObject.getString("EnLastName");
                            String enFirstName = attributeObject.getString("EnFirstName");

                            for (int j = 0; j < count; j++) {//개수만큼 Contents 값 등록
                                // A content whose Apdu contains "00DCFF", "00DC00" or "&" is
                                // skipped and adds no entry; for example, an Apdu of "9000&1" is
                                // dropped because of the "&". Apdu is read before the other
                                // fields, so a content without it throws here.
                                if(!contentsObject.getJSONObject(j).getString("Apdu").contains("00DCFF") &&
                                        !contentsObject.getJSONObject(j).getString("Apdu").contains("00DC00") &&
                                        !contentsObject.getJSONObject(j).getString("Apdu").contains("&") ) {
                                    // SGW Body VGQ02 Data 생성
                                    MessageVGQ02Body = new SgwVGQ02Entry();
                                    MessageVGQ02Body.setValue("EnLastName", enLastName);
                                    MessageVGQ02Body.setValue("EnFirstName", enFirstName);
                                    MessageVGQ02Body.setValue("CardId", contentsObject.getJSONObject(j).getString("CardId"));
                                    MessageVGQ02Body.setValue("CardName", contentsObject.getJSONObject(j).getString("CardName"));
                                    MessageVGQ02Body.setValue("CardNickname", contentsObject.getJSONObject(j).getString("CardNickname"));
                                    MessageVGQ02Body.setValue("StoreId", contentsObject.getJSONObject(j).getString("StoreId"));
                                    MessageVGQ02Body.setValue("StoreName", contentsObject.getJSONObject(j).getString("StoreName"));
                                    MessageVGQ02Body.setValue("ThumbnailUrl",contentsObject.getJSONObject(j).getString("ThumbnailUrl"));
                                    MessageVGQ02Body.setValue("ImageUrl", contentsObject.getJSONObject(j).getString("ImageUrl"));
                                    MessageVGQ02Body.setValue("CardChangeType",contentsObject.getJSONObject(j).getString("CardChangeType"));
                                    MessageVGQ02Body.setValue("NfcType", contentsObject.getJSONObject(j).getString("NfcType"));
                                    MessageVGQ02Body.setValue("Barcode", contentsObject.getJSONObject(j).getString("Barcode"));
                                    MessageVGQ02Body.setValue("BarcodeType", contentsObject.getJSONObject(j).getString("BarcodeType"));
                                    MessageVGQ02Body.setValue("ContentNo", contentsObject.getJSONObject(j).getString("ContentNo"));
                                    MessageVGQ02Body.setValue("Apdu", contentsObject.getJSONObject(j).getString("Apdu"));
                                    MessageVGQ02Body.setValue("StartDate", contentsObject.getJSONObject(j).getString("StartDate"));
                                    MessageVGQ02Body.setValue("EndDate", contentsObject.getJSONObject(j).getString("EndDate"));
                                    MessageVGQ02Body.setValue("ContentStatus", contentsObject.getJSONObject(j).getString("ContentStatus"));
                                    MessageVGQ02Body.setValue("ViewType", contentsObject.getJSONObject(j).getString("ViewType"));
                                    MessageVGQ02Body.setValue("NewType", contentsObject.getJSONObject(j).getString("NewType"));

                                    BodyVGQ02Info.add(MessageVGQ02Body);
                                    MessageVGQ02Body = null;
                                }
                            }

                        } else if( HeadInfo.get(i).getValue("ActionId").equals("VGQ03") ) {

                            // Uses the same List, @Attribute and Contents layout, Count-driven
                            // loop and Apdu filter as VGQ02, but reads coupon keys and has no name
                            // attributes.
                            JSONObject body = object.getJSONObject("Body");//SGW Body VGQ03 Parsing
                            JSONObject list = body.getJSONObject("List");
                            JSONObject attributeObject = list.getJSONObject("@Attribute");
                            JSONArray contentsObject = list.getJSONArray("Contents");

                            int count = Integer.parseInt(attributeObject.getString("Count"));

                            for (int j = 0; j < count; j++) {//개수만큼 Contents 값 등록
                                if(!contentsObject.getJSONObject(j).getString("Apdu").contains("00DCFF") &&
                                        !contentsObject.getJSONObject(j).getString("Apdu").contains("00DC00") &&
                                        !contentsObject.getJSONObject(j).getString("Apdu").contains("&") ) {
                                    // SGW Body VGQ03 Data 생성
                                    MessageVGQ03Body = new SgwVGQ03Entry();
                                    MessageVGQ03Body.setValue("CouponId", contentsObject.getJSONObject(j).getString("CouponId"));
                                    MessageVGQ03Body.setValue("CouponKey", contentsObject.getJSONObject(j).getString("CouponKey"));
                                    MessageVGQ03Body.setValue("CouponName", contentsObject.getJSONObject(j).getString("CouponName"));
                                    MessageVGQ03Body.setValue("StoreId", contentsObject.getJSONObject(j).getString("StoreId"));
                                    MessageVGQ03Body.setValue("StoreName",contentsObject.getJSONObject(j).getString("StoreName"));
                                    MessageVGQ03Body.setValue("ThumbnailUrl",contentsObject.getJSONObject(j).getString("ThumbnailUrl"));
                                    MessageVGQ03Body.setValue("ImageUrl", contentsObject.getJSONObject(j).getString("ImageUrl"));
                                    MessageVGQ03Body.setValue("CouponNo", contentsObject.getJSONObject(j).getString("CouponNo"));
                                    MessageVGQ03Body.setValue("NfcType",contentsObject.getJSONObject(j).getString("NfcType"));
                                    MessageVGQ03Body.setValue("Rate", contentsObject.getJSONObject(j).getString("Rate"));
                                    MessageVGQ03Body.setValue("Barcode", contentsObject.getJSONObject(j).getString("Barcode"));
                                    MessageVGQ03Body.setValue("BarcodeType", contentsObject.getJSONObject(j).getString("BarcodeType"));
                                    MessageVGQ03Body.setValue("ContentNo", contentsObject.getJSONObject(j).getString("ContentNo"));
                                    MessageVGQ03Body.setValue("Apdu", contentsObject.getJSONObject(j).getString("Apdu"));
                                    MessageVGQ03Body.setValue("StartDate", contentsObject.getJSONObject(j).getString("StartDate"));
                                    MessageVGQ03Body.setValue("EndDate", contentsObject.getJSONObject(j).getString("EndDate"));
                                    MessageVGQ03Body.setValue("ContentStatus", contentsObject.getJSONObject(j).getString("ContentStatus"));
                                    MessageVGQ03Body.setValue("ViewType", contentsObject.getJSONObject(j).getString("ViewType"));
                                    MessageVGQ03Body.setValue("UseYn", contentsObject.getJSONObject(j).getString("UseYn"));
                                    MessageVGQ03Body.setValue("NewType", contentsObject.getJSONObject(j).getString("NewType"));
                                    MessageVGQ03Body.setValue("CouponType", contentsObject.getJSONObject(j).getString("CouponType"));
                                    MessageVGQ03Body.setValue("ReIssueType", contentsObject.getJSONObject(j).getString("ReIssueType"));

                                    BodyVGQ03Info.add(MessageVGQ03Body);
                                    MessageVGQ03Body = null;
                                }
                            }

                        } else if( HeadInfo.get(i).getValue("ActionId").equals("VGQ04") ) {

                            // Stamp contents use the same layout but have no Apdu filter, so each
                            // of the first Count contents becomes an entry.
                            JSONObject body = object.getJSONObject("Body");//SGW Body VGQ04 Parsing
                            JSONObject list = body.getJSONObject("List");
                            JSONObject attributeObject = list.getJSONObject("@Attribute");
                            JSONArray contentsObject = list.getJSONArray("Contents");

                            int count = Integer.parseInt(attributeObject.getString("Count"));

                            for (int j = 0; j < count; j++) {//개수만큼 Contents 값 등록
                                // SGW Body VGQ04 Data 생성
                                MessageVGQ04Body = new SgwVGQ04Entry();
                                MessageVGQ04Body.setValue("StampId", contentsObject.getJSONObject(j).getString("StampId"));
                                MessageVGQ04Body.setValue("StampName", contentsObject.getJSONObject(j).getString("StampName"));
                                MessageVGQ04Body.setValue("StoreId", contentsObject.getJSONObject(j).getString("StoreId"));
                                MessageVGQ04Body.setValue("StoreName", contentsObject.getJSONObject(j).getString("StoreName"));
                                MessageVGQ04Body.setValue("ThumbnailUrl",contentsObject.getJSONObject(j).getString("ThumbnailUrl"));
                                MessageVGQ04Body.setValue("ImageUrl", contentsObject.getJSONObject(j).getString("ImageUrl"));
                                MessageVGQ04Body.setValue("StampNo", contentsObject.getJSONObject(j).getString("StampNo"));
                                MessageVGQ04Body.setValue("StartDate", contentsObject.getJSONObject(j).getString("StartDate"));
                                MessageVGQ04Body.setValue("EndDate", contentsObject.getJSONObject(j).getString("EndDate"));
                                MessageVGQ04Body.setValue("ConfirmType", contentsObject.getJSONObject(j).getString("ConfirmType"));
                                MessageVGQ04Body.setValue("ContentStatus", contentsObject.getJSONObject(j).getString("ContentStatus"));
                                MessageVGQ04Body.setValue("ViewType", contentsObject.getJSONObject(j).getString("ViewType"));
                                MessageVGQ04Body.setValue("NewType", contentsObject.getJSONObject(j).getString("NewType"));

                                BodyVGQ04Info.add(MessageVGQ04Body);
                                MessageVGQ04Body = null;
                            }

                        } else if( HeadInfo.get(i).getValue("ActionId").equals("VGU01") ) {

                            // Same layout as VGQ04 and also unfiltered; only the keys differ, such
                            // as GiftUCouponId and IssueCode.
                            JSONObject body = object.getJSONObject("Body");//SGW Body VGU01 Parsing
                            JSONObject list = body.getJSONObject("List");
                            JSONObject attributeObject = list.getJSONObject("@Attribute");
                            JSONArray contentsObject = list.getJSONArray("Contents");

                            int count = Integer.parseInt(attributeObject.getString("Count"));

                            for (int j = 0; j < count; j++) {//개수만큼 Contents 값 등록
                                // SGW Body VGU01 Data 생성
                                MessageVGU01Body = new SgwVGU01Entry();
                                MessageVGU01Body.setValue("GiftUCouponId", contentsObject.getJSONObject(j).getString("GiftUCouponId"));
                                MessageVGU01Body.setValue("GiftUCouponKey", contentsObject.getJSONObject(j).getString("GiftUCouponKey"));
                                MessageVGU01Body.setValue("CouponName", contentsObject.getJSONObject(j).getString("CouponName"));
                                MessageVGU01Body.setValue("CouponNo", contentsObject.getJSONObject(j).getString("CouponNo"));
                                MessageVGU01Body.setValue("StoreName", contentsObject.getJSONObject(j).getString("StoreName"));
                                MessageVGU01Body.setValue("ThumbnailUrl",contentsObject.getJSONObject(j).getString("ThumbnailUrl"));
                                MessageVGU01Body.setValue("NfcType", contentsObject.getJSONObject(j).getString("NfcType"));
                                MessageVGU01Body.setValue("Rate", contentsObject.getJSONObject(j).getString("Rate"));
                                MessageVGU01Body.setValue("Barcode", contentsObject.getJSONObject(j).getString("Barcode"));
                                MessageVGU01Body.setValue("BarcodeType", contentsObject.getJSONObject(j).getString("BarcodeType"));
                                MessageVGU01Body.setValue("StartDate", contentsObject.getJSONObject(j).getString("StartDate"));
                                MessageVGU01Body.setValue("EndDate", contentsObject.getJSONObject(j).getString("EndDate"));
                                MessageVGU01Body.setValue("IssueCode", contentsObject.getJSONObject(j).getString("IssueCode"));
                                MessageVGU01Body.setValue("ContentStatus", contentsObject.getJSONObject(j).getString("ContentStatus"));
                                MessageVGU01Body.setValue("ReIssueType", contentsObject.getJSONObject(j).getString("ReIssueType"));

                                BodyVGU01Info.add(MessageVGU01Body);
                                MessageVGU01Body = null;
                            }

                        }
                    }
                }
            }

            // Reached only when every element and every counted content was read without error.
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            // No header was stored, for example when the text is not JSON or the first Header
            // lacks a field, so the response counts as failed.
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

}
