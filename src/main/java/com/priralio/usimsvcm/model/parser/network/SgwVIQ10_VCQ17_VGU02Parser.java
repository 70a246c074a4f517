/*
 * Handles VIQ10 and VCQ17 results in a "NfcSgw" JSON response, plus a third body type, VGU02, each
 * routed to its own public list. parse() turns the stream into text and stores one header per
 * array element. For elements whose Code is "200" it picks the body layout by ActionId, and
 * elements with other ActionIds contribute only a header. Each body list is flat, so entries from
 * several elements with the same ActionId follow one another in array order. Callers pass the
 * stream in, call parse() and read the lists afterwards.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ17Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU02Entry;
import com.priralio.usimsvcm.model.entry.SgwVIQ10Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// VIQ10-VCQ17-VGU02
public class SgwVIQ10_VCQ17_VGU02Parser extends SgwParser {

    private JSONObject jObject;
    private SgwEntryBase MessageHeader;
    private SgwVIQ10Entry MessageVIQ10Body;
    private SgwVCQ17Entry MessageVCQ17Body;
    private SgwVGU02Entry MessageVGU02Body;
    /**
     * Holds one header per element read, indexed like the NfcSgw array, so HeadInfo.get(i) inside
     * the loop is the current element's header.
     */
    public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
    public ArrayList<SgwVIQ10Entry> BodyVIQ10Info = new ArrayList<SgwVIQ10Entry>();
    public ArrayList<SgwVCQ17Entry> BodyVCQ17Info = new ArrayList<SgwVCQ17Entry>();
    public ArrayList<SgwVGU02Entry> BodyVGU02Info = new ArrayList<SgwVGU02Entry>();
    private InputStream stream = null;


    public SgwVIQ10_VCQ17_VGU02Parser(InputStream is) {
        stream = is;
    }

    @Override
    public boolean parse() {

        boolean parseable = false;
        HeadInfo.clear();
        BodyVIQ10Info.clear();
        BodyVCQ17Info.clear();


        String json = convertStreamToString(stream);

        try {
            jObject = new JSONObject(json);
            JSONArray NfcSgwArray = jObject.getJSONArray("NfcSgw");
            for (int i = 0; i < NfcSgwArray.length(); i++) {
                JSONObject JsonObject = NfcSgwArray.getJSONObject(i);
                JSONObject HeaderObject = JsonObject.getJSONObject("Header");
                MessageHeader = new SgwEntryBase();
                MessageHeader.setValue("ActionId", HeaderObject.getString("ActionId"));
                MessageHeader.setValue("Code", HeaderObject.getString("Code"));
                MessageHeader.setValue("Message", HeaderObject.getString("Message"));
                MessageHeader.setValue("PopupYn", HeaderObject.getString("PopupYn"));
                MessageHeader.setValue("PopupTitle", HeaderObject.getString("PopupTitle"));

                HeadInfo.add(MessageHeader);
                MessageHeader = null;
                // Elements whose Code is not "200" keep only their header; their Body is never
                // read, so it may be absent without causing an error.
                if (HeadInfo.get(i).getValue("Code").equals("200")) {
                    if (HeadInfo.get(i).getValue("ActionId").equals("VIQ10")) {
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        // CardCount drives the loop rather than Contents.length(). With CardCount
                        // "3" and three Contents items, three entries of CardId and TotalPoint are
                        // added; a non-numeric CardCount throws NumberFormatException, which the
                        // JSONException catch does not take.
                        int count = Integer.parseInt(Attribute.getString("CardCount"));

                        for (int cnt = 0; cnt < count; cnt++) {
                            MessageVIQ10Body = new SgwVIQ10Entry();
                            MessageVIQ10Body.setValue("CardId", ContentsArray.getJSONObject(cnt).getString("CardId"));
                            MessageVIQ10Body.setValue("TotalPoint", ContentsArray.getJSONObject(cnt).getString("TotalPoint"));
                            BodyVIQ10Info.add(MessageVIQ10Body);
                            MessageVIQ10Body = null;
                        }
                    } else if (HeadInfo.get(i).getValue("ActionId").equals("VCQ17")) {
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        // CouponCount bounds the VCQ17 loop; each item must supply CouponId,
                        // CouponKey and UseYn, or getString throws and ends the walk.
                        int count = Integer.parseInt(Attribute.getString("CouponCount"));

                        for (int cnt = 0; cnt < count; cnt++) {
                            MessageVCQ17Body = new SgwVCQ17Entry();
                            MessageVCQ17Body.setValue("CouponId", ContentsArray.getJSONObject(cnt).getString("CouponId"));
                            MessageVCQ17Body.setValue("CouponKey", ContentsArray.getJSONObject(cnt).getString("CouponKey"));
                            MessageVCQ17Body.setValue("UseYn", ContentsArray.getJSONObject(cnt).getString("UseYn"));
                            BodyVCQ17Info.add(MessageVCQ17Body);
                            MessageVCQ17Body = null;
                        }

                    } else if (HeadInfo.get(i).getValue("ActionId").equals("VGU02")) {
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        // VGU02 shares the CouponCount key with VCQ17 but reads five fields per
                        // item: GiftUCouponId, GiftUCouponKey, CouponNo, IssueCode and
                        // ContentStatus. A count above the number of Contents items makes
                        // getJSONObject throw JSONException, ending the walk with the earlier
                        // items kept.
                        int count = Integer.parseInt(Attribute.getString("CouponCount"));

                        for (int cnt = 0; cnt < count; cnt++) {
                            MessageVGU02Body = new SgwVGU02Entry();
                            MessageVGU02Body.setValue("GiftUCouponId", ContentsArray.getJSONObject(cnt).getString("GiftUCouponId"));
                            MessageVGU02Body.setValue("GiftUCouponKey", ContentsArray.getJSONObject(cnt).getString("GiftUCouponKey"));
                            MessageVGU02Body.setValue("CouponNo", ContentsArray.getJSONObject(cnt).getString("CouponNo"));
                            MessageVGU02Body.setValue("IssueCode", ContentsArray.getJSONObject(cnt).getString("IssueCode"));
                            MessageVGU02Body.setValue("ContentStatus", ContentsArray.getJSONObject(cnt).getString("ContentStatus"));
                            BodyVGU02Info.add(MessageVGU02Body);
                            MessageVGU02Body = null;
                        }
                    }
                }
            }

            // This line is reached only when the loop finished without an exception, so success
            // here means each element's header and any selected body were read in full.
            parseable = true;


        } catch (JSONException e) {
            e.printStackTrace();
            // After a JSON error the entries collected so far remain in the lists. The return is
            // true only when a header exists and the first one's Code differs from "200", so an
            // error response stays reportable through HeadInfo; an empty HeadInfo gives false.
            parseable = HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200");
            return parseable;
        }


        return parseable;
    }


}
