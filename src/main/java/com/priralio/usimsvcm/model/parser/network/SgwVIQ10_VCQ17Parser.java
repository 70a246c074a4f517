/*
 * Parses a JSON response whose top-level "NfcSgw" array may carry VIQ10 and VCQ17 results,
 * splitting them into a header list and two typed body lists. parse() reads the stream to text and
 * records each element's header. Only when that header's Code is "200" does it dispatch on
 * ActionId: VIQ10 items go to BodyVIQ10Info, VCQ17 items go to BodyVCQ17Info, and any other
 * ActionId keeps just its header. Callers construct the parser with the stream, call parse(), then
 * read the public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCQ17Entry;
import com.priralio.usimsvcm.model.entry.SgwVIQ10Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// VIQ10-VCQ17
public class SgwVIQ10_VCQ17Parser extends SgwParser {

    private JSONObject jObject;
    private SgwEntryBase MessageHeader;
    private SgwVIQ10Entry MessageVIQ10Body;
    private SgwVCQ17Entry MessageVCQ17Body;
    public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
    public ArrayList<SgwVIQ10Entry> BodyVIQ10Info = new ArrayList<SgwVIQ10Entry>();
    public ArrayList<SgwVCQ17Entry> BodyVCQ17Info = new ArrayList<SgwVCQ17Entry>();
    private InputStream stream = null;


    public SgwVIQ10_VCQ17Parser(InputStream is) {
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
                // HeadInfo.get(i) is the header added just above, because the list starts empty
                // and each iteration adds exactly one entry before this check.
                if (HeadInfo.get(i).getValue("Code").equals("200")) {
                    if (HeadInfo.get(i).getValue("ActionId").equals("VIQ10")) {
                        JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                        JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                        JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                        // CardCount sets how many Contents items are read; a count of "2" reads
                        // Contents[0] and [1], each giving CardId and TotalPoint. A count larger
                        // than Contents makes getJSONObject throw JSONException. A non-numeric
                        // count throws NumberFormatException, which the JSONException catch below
                        // does not handle, so it leaves parse().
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
                        // VCQ17 counts with CouponCount instead of CardCount and reads CouponId,
                        // CouponKey and UseYn for each item, again bounded by the count rather
                        // than by Contents.length().
                        int count = Integer.parseInt(Attribute.getString("CouponCount"));

                        for (int cnt = 0; cnt < count; cnt++) {
                            MessageVCQ17Body = new SgwVCQ17Entry();
                            MessageVCQ17Body.setValue("CouponId", ContentsArray.getJSONObject(cnt).getString("CouponId"));
                            MessageVCQ17Body.setValue("CouponKey", ContentsArray.getJSONObject(cnt).getString("CouponKey"));
                            MessageVCQ17Body.setValue("UseYn", ContentsArray.getJSONObject(cnt).getString("UseYn"));
                            BodyVCQ17Info.add(MessageVCQ17Body);
                            MessageVCQ17Body = null;
                        }

                    }
                }
            }

            parseable = true;


        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error keeps the entries added so far and returns true only when at least one
            // header was read and the first header's Code is not "200". For example, a first
            // element with Code "500" gives true, while a malformed document with no headers gives
            // false.
            parseable = HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200");
            return parseable;
        }


        return parseable;
    }


}
