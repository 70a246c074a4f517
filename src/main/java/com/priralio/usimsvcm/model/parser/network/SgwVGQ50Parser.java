/*
 * Turns a JSON response read from an input stream into header and body entries held in two public
 * lists. parse() reads the whole stream as text and walks the top-level "NfcSgw" array. It records
 * one header entry per element and, only for elements whose header Code is "200", one body entry
 * per item of Body.List.Contents. Callers construct the parser with the stream, call parse() and
 * then read HeadInfo and BodyInfo. Body entries from all elements land in the one flat BodyInfo
 * list, with no index back to their header.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVGQ50Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// VGQ50
public class SgwVGQ50Parser extends SgwParser {

    private DatabaseManager mCommDb = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());

    private JSONObject jObject;
    private SgwVGQ50Entry MessageHeader;
    private SgwVGQ50Entry MessageBody;
    /**
     * Filled by parse() with one entry per NfcSgw element read, in array order, each holding
     * ActionId, Code, Message, PopupYn and PopupTitle.
     */
    public ArrayList<SgwVGQ50Entry> HeadInfo = new ArrayList<SgwVGQ50Entry>();
    public ArrayList<SgwVGQ50Entry> BodyInfo = new ArrayList<SgwVGQ50Entry>();
    private InputStream stream = null;

    public SgwVGQ50Parser(InputStream is) {
        stream = is;
    }

    @Override
    public boolean parse() {

        boolean parseable = false;
        // Both lists are emptied first, so entries from an earlier call do not mix with this one.
        HeadInfo.clear();
        BodyInfo.clear();

        String json = convertStreamToString(stream);
        try {
            jObject = new JSONObject(json);
            JSONArray NfcSgwArray = jObject.getJSONArray("NfcSgw");
            for (int i = 0; i < NfcSgwArray.length(); i++) {
                JSONObject JsonObject = NfcSgwArray.getJSONObject(i);
                JSONObject HeaderObject = JsonObject.getJSONObject("Header");

                MessageHeader = new SgwVGQ50Entry();
                MessageHeader.setValue("ActionId", HeaderObject.getString("ActionId"));
                MessageHeader.setValue("Code", HeaderObject.getString("Code"));
                MessageHeader.setValue("Message", HeaderObject.getString("Message"));
                MessageHeader.setValue("PopupYn", HeaderObject.getString("PopupYn"));
                MessageHeader.setValue("PopupTitle", HeaderObject.getString("PopupTitle"));

                HeadInfo.add(MessageHeader);
                MessageHeader = null;
                // This check reads the current element's header.
                if (HeadInfo.get(HeadInfo.size() - 1).getValue("Code").equals("200")) {
                    JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
                    JSONObject Attribute = ListObject.getJSONObject("@Attribute");
                    JSONArray ContentsArray = ListObject.getJSONArray("Contents");
                    // The loop bound comes from @Attribute.Count, not from the length of Contents.
                    // A Count of "3" reads Contents[0] to [2]; if Contents has only two items, the
                    // third getJSONObject throws and control jumps to the catch with the first two
                    // entries already in BodyInfo.
                    int count = Integer.parseInt(Attribute.getString("Count"));

                    for (int cnt = 0; cnt < count; cnt++) {
                        MessageBody = new SgwVGQ50Entry();
                        MessageBody.setValue("EventId", ContentsArray.getJSONObject(cnt).getString("EventId"));
                        MessageBody.setValue("ImageUrl", ContentsArray.getJSONObject(cnt).getString("ImageUrl"));
                        MessageBody.setValue("EndDate", ContentsArray.getJSONObject(cnt).getString("EndDate"));
                        MessageBody.setValue("TargetType", ContentsArray.getJSONObject(cnt).getString("TargetType"));
                        MessageBody.setValue("TargetContentType", ContentsArray.getJSONObject(cnt).getString("TargetContentType"));
                        MessageBody.setValue("TargetContentId", ContentsArray.getJSONObject(cnt).getString("TargetContentId"));
                        MessageBody.setValue("TargetLinkType", ContentsArray.getJSONObject(cnt).getString("TargetLinkType"));
                        MessageBody.setValue("TargetLinkWebUrl", ContentsArray.getJSONObject(cnt).getString("TargetLinkWebUrl"));
                        MessageBody.setValue("TargetLinkAppType", ContentsArray.getJSONObject(cnt).getString("TargetLinkAppType"));
                        MessageBody.setValue("TargetLinkAppUrl", ContentsArray.getJSONObject(cnt).getString("TargetLinkAppUrl"));
                        MessageBody.setValue("TargetLinkAppPackage", ContentsArray.getJSONObject(cnt).getString("TargetLinkAppPackage"));
                        BodyInfo.add(MessageBody);
                        MessageBody = null;
                    }
                }
            }


            parseable = true;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a non-numeric Count, ends the walk with whatever entries
            // were already added. The result is true only when at least one header was read and
            // the first header's Code is not "200", so a response whose first element reports an
            // error code still counts as handled. Invalid JSON or a missing NfcSgw array leaves
            // HeadInfo empty and gives false.
            parseable = HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200");
            return parseable;
        }


        return parseable;
    }


}
