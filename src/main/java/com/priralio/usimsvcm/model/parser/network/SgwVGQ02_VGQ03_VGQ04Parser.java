/*
 * Turns a JSON reply read from an input stream into lists of header and body entries for three
 * action kinds: VGQ02, VGQ03 and VGQ04. The constructor only stores the stream. parse reads it,
 * walks the top-level "NfcSgw" array and records each element's header in HeadInfo. When that
 * header's Code is "200", parse copies the element's Body.List.Contents items into the body list
 * that matches its ActionId. The four public lists hold the result and are emptied at the start of
 * every parse call, and the return value reports whether parsing finished, with a special case for
 * failing replies whose first header is not a success.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers read results straight from the public lists after parse returns. HeadInfo keeps one
 * entry per "NfcSgw" element, in array order, while each body list gathers items from every
 * element with its ActionId.
 */
public class SgwVGQ02_VGQ03_VGQ04Parser extends SgwParser {
    /**
     * Root object of the last parsed reply; it is replaced on each parse call and used only inside
     * parse.
     */
    private JSONObject jObject;

    /**
     * Scratch holders for the entry being filled; each is set to null once its entry has been
     * added to a list, so they hold nothing between iterations.
     */
    private SgwEntryBase     MessageHeader;
    private SgwVGQ02Entry    MessageVGQ02Body;
    private SgwVGQ03Entry    MessageVGQ03Body;
    private SgwVGQ04Entry    MessageVGQ04Body;

    /**
     * Header of each "NfcSgw" element, added before its body is read, so index i here matches
     * element i of the array.
     */
    public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
    public ArrayList<SgwVGQ02Entry> BodyVGQ02Info = new ArrayList<SgwVGQ02Entry>();
    public ArrayList<SgwVGQ03Entry> BodyVGQ03Info = new ArrayList<SgwVGQ03Entry>();
    public ArrayList<SgwVGQ04Entry> BodyVGQ04Info = new ArrayList<SgwVGQ04Entry>();

    /**
     * Source of the JSON text; it stays unread until parse runs.
     */
    private InputStream  stream = null;

    public SgwVGQ02_VGQ03_VGQ04Parser(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Returns true when every element was read, or when a JSON error happens and the first
     * header's Code is not "200"; otherwise returns false. Lists filled before an error stay
     * filled.
     */
    public boolean parse () {
        String jsonData;

        // Clearing first means a second call replaces the previous results rather than appending
        // to them.
        HeadInfo.clear();
        BodyVGQ02Info.clear();
        BodyVGQ03Info.clear();
        BodyVGQ04Info.clear();

        // The inherited helper turns the whole stream into one string before any JSON work starts.
        jsonData = convertStreamToString(stream);

        try {
            jObject = new JSONObject(jsonData);

            // A missing "NfcSgw" key, or a value that is not an array, throws JSONException and
            // lands in the catch with HeadInfo empty, so parse returns false.
            JSONArray NfcSgwArray = jObject.getJSONArray("NfcSgw");

            for (int i=0; i<NfcSgwArray.length(); i++) {
                JSONObject JsonObject = NfcSgwArray.getJSONObject(i);
                // Every element must carry a Header with all five string fields; a missing one
                // throws before the header is added.
                JSONObject HeaderObject = JsonObject.getJSONObject("Header");

                MessageHeader = new SgwEntryBase();
                MessageHeader.setValue( "ActionId", HeaderObject.getString("ActionId"));
                MessageHeader.setValue( "Code", HeaderObject.getString("Code"));
                MessageHeader.setValue( "Message", HeaderObject.getString("Message"));
                MessageHeader.setValue( "PopupYn", HeaderObject.getString("PopupYn"));
                MessageHeader.setValue( "PopupTitle", HeaderObject.getString("PopupTitle"));

                HeadInfo.add(MessageHeader);
                MessageHeader = null;

                // HeadInfo.get(i) is the header just added, since exactly one is added per pass.
                // Any other Code, or an ActionId outside the three handled, leaves the body lists
                // untouched for this element.
                if (HeadInfo.get(i).getValue("Code").equals("200")) {
                    if (HeadInfo.get(i).getValue("ActionId").equals("VGQ02")) {
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        // Count, not the array's length, bounds the loop: with Count "2" and three
                        // Contents items, only the first two are read, and a Count above the
                        // array's length makes getJSONObject throw JSONException. A Count that is
                        // not a whole number throws NumberFormatException from Integer.parseInt,
                        // which the catch below does not handle.
                        int count = Integer.parseInt(Attribute.getString("Count"));
                        // The name pair comes once from the list attribute and is copied into
                        // every VGQ02 entry of this element.
                        String enLastname = Attribute.getString("EnLastName");
                        String enFirstname = Attribute.getString("EnFirstName");
                        for (int j=0; j<count; j++) {
                            // Items whose Apdu text contains "00DCFF", "00DC00" or "&" are skipped
                            // without error; with Count "3" and the second Apdu containing "&",
                            // two entries are added.
                            if ( !ContentsArray.getJSONObject(j).getString("Apdu").contains("00DCFF") &&
                                    !ContentsArray.getJSONObject(j).getString("Apdu").contains("00DC00") &&
                                    !ContentsArray.getJSONObject(j).getString("Apdu").contains("&")) {
                                MessageVGQ02Body = new SgwVGQ02Entry();
                                MessageVGQ02Body.setValue( "EnLastName", enLastname);
                                MessageVGQ02Body.setValue( "EnFirstName", enFirstname);
                                // Each field must exist in the item; one missing key throws and
                                // stops the whole parse, leaving earlier entries in the lists.
                                MessageVGQ02Body.setValue( "CardId", ContentsArray.getJSONObject(j).getString("CardId"));
                                MessageVGQ02Body.setValue( "CardName", ContentsArray.getJSONObject(j).getString("CardName"));
                                MessageVGQ02Body.setValue( "CardNickname", ContentsArray.getJSONObject(j).getString("CardNickname"));
                                MessageVGQ02Body.setValue( "StoreId", ContentsArray.getJSONObject(j).getString("StoreId"));
                                MessageVGQ02Body.setValue( "StoreName", ContentsArray.getJSONObject(j).getString("StoreName"));
                                MessageVGQ02Body.setValue( "ThumbnailUrl", ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
                                MessageVGQ02Body.setValue( "ImageUrl", ContentsArray.getJSONObject(j).getString("ImageUrl"));
                                MessageVGQ02Body.setValue( "CardChangeType", ContentsArray.getJSONObject(j).getString("CardChangeType"));
                                MessageVGQ02Body.setValue( "NfcType", ContentsArray.getJSONObject(j).getString("NfcType"));
                                MessageVGQ02Body.setValue( "Barcode", ContentsArray.getJSONObject(j).getString("Barcode"));
                                MessageVGQ02Body.setValue( "BarcodeType", ContentsArray.getJSONObject(j).getString("BarcodeType"));
                                MessageVGQ02Body.setValue( "ContentNo", ContentsArray.getJSONObject(j).getString("ContentNo"));
                                MessageVGQ02Body.setValue( "Apdu", ContentsArray.getJSONObject(j).getString("Apdu"));
                                MessageVGQ02Body.setValue( "StartDate", ContentsArray.getJSONObject(j).getString("StartDate"));
                                MessageVGQ02Body.setValue( "EndDate", ContentsArray.getJSONObject(j).getString("EndDate"));
                                MessageVGQ02Body.setValue( "ContentStatus", ContentsArray.getJSONObject(j).getString("ContentStatus"));
                                MessageVGQ02Body.setValue( "ViewType", ContentsArray.getJSONObject(j).getString("ViewType"));
                                MessageVGQ02Body.setValue( "NewType", ContentsArray.getJSONObject(j).getString("NewType"));

                                BodyVGQ02Info.add(MessageVGQ02Body);
                                MessageVGQ02Body = null;
                            }
                        }
                    }
                    else if (HeadInfo.get(i).getValue("ActionId").equals("VGQ03")) {
                        // VGQ03 reads the same Body.List layout as VGQ02 but takes no name fields
                        // from the attribute.
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        int count = Integer.parseInt(Attribute.getString("Count"));

                        for (int j=0; j<count; j++) {
                            // Same Apdu filter as VGQ02, so skipped coupon items leave no trace in
                            // BodyVGQ03Info.
                            if ( !ContentsArray.getJSONObject(j).getString("Apdu").contains("00DCFF") &&
                                    !ContentsArray.getJSONObject(j).getString("Apdu").contains("00DC00") &&
                                    !ContentsArray.getJSONObject(j).getString("Apdu").contains("&")) {
                                MessageVGQ03Body = new SgwVGQ03Entry();
                                MessageVGQ03Body.setValue("CouponId", ContentsArray.getJSONObject(j).getString("CouponId"));
                                MessageVGQ03Body.setValue("CouponKey", ContentsArray.getJSONObject(j).getString("CouponKey"));
                                MessageVGQ03Body.setValue("CouponName", ContentsArray.getJSONObject(j).getString("CouponName"));
                                MessageVGQ03Body.setValue("StoreId", ContentsArray.getJSONObject(j).getString("StoreId"));
                                MessageVGQ03Body.setValue("StoreName", ContentsArray.getJSONObject(j).getString("StoreName"));
                                MessageVGQ03Body.setValue("ThumbnailUrl", ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
                                MessageVGQ03Body.setValue("ImageUrl", ContentsArray.getJSONObject(j).getString("ImageUrl"));
                                MessageVGQ03Body.setValue("CouponNo", ContentsArray.getJSONObject(j).getString("CouponNo"));
                                MessageVGQ03Body.setValue("NfcType", ContentsArray.getJSONObject(j).getString("NfcType"));
                                MessageVGQ03Body.setValue("Rate", ContentsArray.getJSONObject(j).getString("Rate"));
                                MessageVGQ03Body.setValue("Barcode", ContentsArray.getJSONObject(j).getString("Barcode"));
                                MessageVGQ03Body.setValue("BarcodeType", ContentsArray.getJSONObject(j).getString("BarcodeType"));
                                MessageVGQ03Body.setValue("ContentNo", ContentsArray.getJSONObject(j).getString("ContentNo"));
                                MessageVGQ03Body.setValue("Apdu", ContentsArray.getJSONObject(j).getString("Apdu"));
                                MessageVGQ03Body.setValue("StartDate", ContentsArray.getJSONObject(j).getString("StartDate"));
                                MessageVGQ03Body.setValue("EndDate", ContentsArray.getJSONObject(j).getString("EndDate"));
                                MessageVGQ03Body.setValue("ContentStatus", ContentsArray.getJSONObject(j).getString("ContentStatus"));
                                MessageVGQ03Body.setValue("ViewType", ContentsArray.getJSONObject(j).getString("ViewType"));
                                MessageVGQ03Body.setValue("UseYn", ContentsArray.getJSONObject(j).getString("UseYn"));
                                MessageVGQ03Body.setValue("NewType", ContentsArray.getJSONObject(j).getString("NewType"));
                                MessageVGQ03Body.setValue("CouponType", ContentsArray.getJSONObject(j).getString("CouponType"));
                                MessageVGQ03Body.setValue("ReIssueType", ContentsArray.getJSONObject(j).getString("ReIssueType"));

                                BodyVGQ03Info.add(MessageVGQ03Body);
                                MessageVGQ03Body = null;
                            }
                        }
                    }
                    else if (HeadInfo.get(i).getValue("ActionId").equals("VGQ04")) {
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        int count = Integer.parseInt(Attribute.getString("Count"));

                        // Unlike the other two branches, VGQ04 items pass through no Apdu filter,
                        // so each of the first Count items becomes an entry.
                        for (int j=0; j<count; j++) {
                            MessageVGQ04Body = new SgwVGQ04Entry();
                            MessageVGQ04Body.setValue("StampId", ContentsArray.getJSONObject(j).getString("StampId"));
                            MessageVGQ04Body.setValue("StampName", ContentsArray.getJSONObject(j).getString("StampName"));
                            MessageVGQ04Body.setValue("StoreId", ContentsArray.getJSONObject(j).getString("StoreId"));
                            MessageVGQ04Body.setValue("StoreName", ContentsArray.getJSONObject(j).getString("StoreName"));
                            MessageVGQ04Body.setValue("ThumbnailUrl", ContentsArray.getJSONObject(j).getString("ThumbnailUrl"));
                            MessageVGQ04Body.setValue("ImageUrl", ContentsArray.getJSONObject(j).getString("ImageUrl"));
                            MessageVGQ04Body.setValue("StampNo", ContentsArray.getJSONObject(j).getString("StampNo"));
                            MessageVGQ04Body.setValue("StartDate", ContentsArray.getJSONObject(j).getString("StartDate"));
                            MessageVGQ04Body.setValue("EndDate", ContentsArray.getJSONObject(j).getString("EndDate"));
                            MessageVGQ04Body.setValue("ConfirmType", ContentsArray.getJSONObject(j).getString("ConfirmType"));
                            MessageVGQ04Body.setValue("ContentStatus", ContentsArray.getJSONObject(j).getString("ContentStatus"));
                            MessageVGQ04Body.setValue("ViewType", ContentsArray.getJSONObject(j).getString("ViewType"));
                            MessageVGQ04Body.setValue("NewType", ContentsArray.getJSONObject(j).getString("NewType"));

                            BodyVGQ04Info.add(MessageVGQ04Body);
                            MessageVGQ04Body = null;
                        }
                    }
                }
            }

            // Reached only when every element, header and kept body item was read without a
            // JSONException.
            return true;

        }
        catch (JSONException e) {
            // The stack trace is printed and the exception is not passed on to the caller.
            e.printStackTrace();

            // A non-success header needs no body, so the parse still counts as done
            if (HeadInfo.size() != 0) {
                if (!HeadInfo.get(0).getValue("Code").equals("200"))
                    return true;
            }

            // Also reached when HeadInfo is empty or the first header's Code is "200", even if a
            // later element had a non-success header.
            return false;
        }
    }
}
