/*
 * Turns a JSON reply text into header entries and detail entries for the elements whose action id
 * is VTQ02. parse() walks the "NfcSgw" array. Each matching element adds one header entry to
 * HeadInfo. If that header's Code is "200" and its Body.Detail object is not empty, the element
 * also adds one detail entry to BodyInfo. Elements with other action ids add nothing, so the two
 * lists do not line up by index. Callers pass the reply text to the constructor, call parse(),
 * then read the two public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVTQ02Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVTQ02Parser {
    private String responseText = "";
    private JSONObject rootObject;
    /**
     * These hold an entry only while one element is being filled in; each is set back to null as
     * soon as its entry is added, so nothing carries over between elements or calls.
     */
    private SgwEntryBase currentHeaderEntry;
    private SgwVTQ02Entry currentDetailEntry;

    /**
     * Raw public result lists that parse() empties at its start; a parse that throws keeps
     * whatever entries were added before the failure.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    public SgwVTQ02Parser(String jsonString) {
        responseText = jsonString;
    }

    public boolean parse() {
        boolean retVal = false;
        // Clearing first means calling parse() again rebuilds both lists from responseText instead
        // of appending a second copy.
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(responseText);
            // A missing or non-array "NfcSgw" throws here, before any header is added, so the
            // catch block returns false.
            JSONArray nfcSgwArray = rootObject.getJSONArray("NfcSgw");
            for(int i = 0; i < nfcSgwArray.length(); i++){
                JSONObject dataObject = nfcSgwArray.getJSONObject(i);

                // from header
                JSONObject headerObject = dataObject.getJSONObject("Header");
                if (headerObject.getString("ActionId").equals("VTQ02")) {
                    currentHeaderEntry = new SgwVTQ02Entry();
                    // Every header key is read with getString, so one missing key throws before
                    // HeadInfo.add and no partial header is stored.
                    currentHeaderEntry.setValue("ActionId", headerObject.getString("ActionId"));
                    currentHeaderEntry.setValue("Code", headerObject.getString("Code"));
                    currentHeaderEntry.setValue("Message", headerObject.getString("Message"));
                    currentHeaderEntry.setValue("PopupYn", headerObject.getString("PopupYn"));
                    currentHeaderEntry.setValue("PopupTitle", headerObject.getString("PopupTitle"));

                    HeadInfo.add(currentHeaderEntry);
                    currentHeaderEntry = null;

                    // from body : 에러일때는 제외
                    if (((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        // The code checked above is this element's own, so its status decides whether
                        // the body is read.
                        JSONObject bodyObject = dataObject.getJSONObject("Body");
                        JSONObject detailObject = bodyObject.getJSONObject("Detail");
                        // An empty Detail object ({}) adds no body entry, even though the header
                        // code was "200".
                        if (detailObject.length() > 0) {
                            currentDetailEntry = new SgwVTQ02Entry();
                            currentDetailEntry.setValue("MemberName", detailObject.getString("MemberName"));
                            currentDetailEntry.setValue("Ctn", detailObject.getString("Ctn"));
                            currentDetailEntry.setValue("OrderNo", detailObject.getString("OrderNo"));
                            currentDetailEntry.setValue("IssueCount", detailObject.getString("IssueCount"));
                            currentDetailEntry.setValue("TicketId", detailObject.getString("TicketId"));
                            currentDetailEntry.setValue("TicketName", detailObject.getString("TicketName"));
                            currentDetailEntry.setValue("ContentStatus", detailObject.getString("ContentStatus"));
                            currentDetailEntry.setValue("OpeningHours", detailObject.getString("OpeningHours"));
                            currentDetailEntry.setValue("IssueDate", detailObject.getString("IssueDate"));
                            currentDetailEntry.setValue("BeyondRevokeStartDate", detailObject.getString("BeyondRevokeStartDate"));
                            currentDetailEntry.setValue("ValidEndDate", detailObject.getString("ValidEndDate"));
                            currentDetailEntry.setValue("PlaceInfo", detailObject.getString("PlaceInfo"));
                            currentDetailEntry.setValue("TicketImgUrl", detailObject.getString("TicketImgUrl"));
                            currentDetailEntry.setValue("Lat",  detailObject.getString("Lat"));
                            currentDetailEntry.setValue("Lng",  detailObject.getString("Lng"));
                            currentDetailEntry.setValue("Tel",  detailObject.getString("Tel"));
                            currentDetailEntry.setValue("Address",  detailObject.getString("Address"));
                            currentDetailEntry.setValue("WebUrl",  detailObject.getString("WebUrl"));
                            currentDetailEntry.setValue("AppPackage",  detailObject.getString("AppPackage"));

                            // Seats are joined with "|": ["A1","A2","A3"] becomes "A1|A2|A3", and
                            // an empty array gives "".
                            JSONArray seatNoArray = detailObject.getJSONArray("ReceiveSeatNo");
                            String strSeatNo = "";
                            if (seatNoArray != null && seatNoArray.length() > 0) {
                                for (int seat = 0; seat < seatNoArray.length(); seat++) {
                                    // The separator is added only once the text is non-empty, so a
                                    // leading empty seat is dropped without a separator: ["", "B"]
                                    // gives "B".
                                    if (!strSeatNo.isEmpty()) {
                                        strSeatNo += "|";
                                    }
                                    strSeatNo += seatNoArray.getString(seat);
                                }

                            }
                            currentDetailEntry.setValue("ReceiveSeatNo",  strSeatNo);
                            BodyInfo.add(currentDetailEntry);
                            currentDetailEntry = null;
                        }
                    }
                }
            }
            // Reached only after every element has been read without a JSON error.
            retVal = true;
        }
        catch(JSONException e)
        {
            // The first header in HeadInfo decides the result, not the header of the element that
            // failed. For example, a first header with code "500" followed by a second element
            // with no Body gives true, and HeadInfo keeps both headers.
            e.printStackTrace();
            // a parsed error header still counts as a successful parse
            if (HeadInfo.size() != 0 && !((SgwEntryBase) HeadInfo.get(0)).getValue("Code").equals("200")) {
                retVal = true;
            }
            else {
                retVal = false;
            }
        }
        return retVal;
    }
}
