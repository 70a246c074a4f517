/*
 * Parses a "NfcSgw" JSON response whose elements may carry VMQ02, VMQ24 or VMQ27 results, each
 * with a single Body.Detail object rather than a counted list. parse() reads the stream to text
 * and stores each element's header in HeadInfo. When the header's Code is "200", it adds exactly
 * one body entry to the list for that ActionId: BodyInfo for VMQ02, BodyVMQ24Info for VMQ24 and
 * BodyVMQ27Info for VMQ27. Callers build the parser with the stream, call parse() and then read
 * the public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwVMQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ24Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ27Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// VMQ02-VMQ24-VMQ27
public class SgwVMQ02_VMQ24_VMQ27Parser extends SgwParser {

    private JSONObject jObject;
    private SgwVMQ02Entry MessageHeader;
    private SgwVMQ02Entry MessageBody;
    private SgwVMQ24Entry MessageVMQ24Body;
    private SgwVMQ27Entry MessageVMQ27Body;
    /**
     * Headers share the SgwVMQ02Entry type with VMQ02 bodies, but each entry here holds only
     * ActionId, Code, Message, PopupYn and PopupTitle.
     */
    public ArrayList<SgwVMQ02Entry> HeadInfo = new ArrayList<SgwVMQ02Entry>();
    public ArrayList<SgwVMQ02Entry> BodyInfo = new ArrayList<SgwVMQ02Entry>();
    public ArrayList<SgwVMQ24Entry> BodyVMQ24Info = new ArrayList<SgwVMQ24Entry>();
    public ArrayList<SgwVMQ27Entry> BodyVMQ27Info = new ArrayList<SgwVMQ27Entry>();
    private InputStream stream = null;


    public SgwVMQ02_VMQ24_VMQ27Parser(InputStream is) {
        stream = is;
    }

    @Override
    public boolean parse() {

        boolean parseable = false;
        HeadInfo.clear();
        BodyInfo.clear();
        BodyVMQ27Info.clear();


        String json = convertStreamToString(stream);

        try {
            jObject = new JSONObject(json);
            JSONArray NfcSgwArray = jObject.getJSONArray("NfcSgw");
            for (int i = 0; i < NfcSgwArray.length(); i++) {
                JSONObject JsonObject = NfcSgwArray.getJSONObject(i);
                JSONObject HeaderObject = JsonObject.getJSONObject("Header");
                MessageHeader = new SgwVMQ02Entry();
                MessageHeader.setValue("ActionId", HeaderObject.getString("ActionId"));
                MessageHeader.setValue("Code", HeaderObject.getString("Code"));
                MessageHeader.setValue("Message", HeaderObject.getString("Message"));
                MessageHeader.setValue("PopupYn", HeaderObject.getString("PopupYn"));
                MessageHeader.setValue("PopupTitle", HeaderObject.getString("PopupTitle"));

                HeadInfo.add(MessageHeader);
                MessageHeader = null;

                // HeadInfo.get(i) is the header just added, since HeadInfo was cleared at the
                // start and gets one entry per iteration. A Code other than "200" skips Body
                // entirely.
                if (HeadInfo.get(i).getValue("Code").equals("200")) {
                    if (HeadInfo.get(i).getValue("ActionId").equals("VMQ02")) {
                        // Detail is a single object, so a VMQ02 element yields one BodyInfo entry
                        // of twelve fields. Each key must be present, because getString throws
                        // JSONException on a missing one, which ends the walk.
                        JSONObject DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
                        MessageBody = new SgwVMQ02Entry();
                        MessageBody.setValue("CardId", DetailObject.getString("CardId"));
                        MessageBody.setValue("CardName", DetailObject.getString("CardName"));
                        MessageBody.setValue("ViewType", DetailObject.getString("ViewType"));
                        MessageBody.setValue("StoreId", DetailObject.getString("StoreId"));
                        MessageBody.setValue("StoreName", DetailObject.getString("StoreName"));
                        MessageBody.setValue("ImageUrl", DetailObject.getString("ImageUrl"));
                        MessageBody.setValue("CardChangeType", DetailObject.getString("CardChangeType"));
                        MessageBody.setValue("NfcType", DetailObject.getString("NfcType"));
                        MessageBody.setValue("Owner", DetailObject.getString("Owner"));
                        MessageBody.setValue("StartDate", DetailObject.getString("StartDate"));
                        MessageBody.setValue("EndDate", DetailObject.getString("EndDate"));
                        MessageBody.setValue("BarcodeType", DetailObject.getString("BarcodeType"));
                        BodyInfo.add(MessageBody);
                        MessageBody = null;
                    } else if (HeadInfo.get(i).getValue("ActionId").equals("VMQ24")) {
                        // VMQ24 Detail supplies Type, Manual, Caution and ImageUrl for one entry;
                        // two VMQ24 elements in the array give two entries in BodyVMQ24Info, in
                        // array order.
                        JSONObject DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
                        MessageVMQ24Body = new SgwVMQ24Entry();
                        MessageVMQ24Body.setValue("Type", DetailObject.getString("Type"));
                        MessageVMQ24Body.setValue("Manual", DetailObject.getString("Manual"));
                        MessageVMQ24Body.setValue("Caution", DetailObject.getString("Caution"));
                        MessageVMQ24Body.setValue("ImageUrl", DetailObject.getString("ImageUrl"));
                        BodyVMQ24Info.add(MessageVMQ24Body);
                        MessageBody = null;
                    } else if (HeadInfo.get(i).getValue("ActionId").equals("VMQ27")) {
                        // VMQ27 Detail carries only CardNoticeYn and CardNoticeVer. If several
                        // elements share this ActionId, their entries follow each other in
                        // BodyVMQ27Info in array order.
                        JSONObject DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
                        MessageVMQ27Body = new SgwVMQ27Entry();
                        MessageVMQ27Body.setValue("CardNoticeYn", DetailObject.getString("CardNoticeYn"));
                        MessageVMQ27Body.setValue("CardNoticeVer", DetailObject.getString("CardNoticeVer"));
                        BodyVMQ27Info.add(MessageVMQ27Body);
                        MessageVMQ27Body = null;
                    }
                }

            }

            parseable = true;


        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error, entries added before the failure stay in the lists. The return is
            // true only if at least one header exists and the first header's Code is not "200"; an
            // unparseable document leaves HeadInfo empty and returns false.
            parseable = HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200");
            return parseable;
        }


        return parseable;
    }


}
