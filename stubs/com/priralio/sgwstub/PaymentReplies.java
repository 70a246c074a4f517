package com.priralio.sgwstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * Part of the replacement membership gateway (see SgwServer): the ids of the PayNow, ticket and
 * hipass screens. PayNow's texts (overview, notices, FAQ, banners) and each member's payment methods
 * and payments come from data/payment.json; a caller who is not a PayNow member gets JoinYn "N" and
 * no methods or payments. A ticket's detail (VTQ02) is the catalog ticket the request names, with
 * the caller's number as its Ctn. The names of the toll interchanges (VPQ02) come from the same file.
 */
final class PaymentReplies {

    private final SgwServer server;
    private final JSONObject paynow;
    private final JSONObject interchanges;

    PaymentReplies(SgwServer server, File dataDir) throws Exception {
        this.server = server;
        JSONObject data = new JSONObject(SgwServer.read(new File(dataDir, "payment.json")));
        this.paynow = data.getJSONObject("PayNow");
        this.interchanges = data.getJSONObject("Interchanges");
    }

    /** The answer to one id of a request, or null for an id that is not a PayNow or ticket id. */
    JSONObject answer(String id, Map<String, String> params, String ctn) throws Exception {
        boolean paynowPage = String.valueOf(params.get("ActionId")).startsWith("VGQ17_");
        JSONObject member = paynow.getJSONObject("Members").optJSONObject(ctn);
        if (id.equals("VGQ17")) {
            JSONObject detail = new JSONObject().put("JoinYn", member == null ? "N" : "Y");
            JSONObject main = member == null ? null : mainMethod(member);
            detail.put("AccountName", main == null ? "" : main.getString("AccountName"))
                    .put("PayMethodCode", main == null ? "" : main.getString("PayMethodCode"))
                    .put("ImgUrl", main == null ? "" : main.getString("ImgUrl"))
                    .put("PayStatus", main == null ? "" : main.getString("PayStatus"))
                    .put("PayAbleYn", main == null ? "N" : main.getString("PayAbleYn"));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
        }
        if (id.equals("VGQ18")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail",
                    new JSONObject().put("Description", "").put("OverviewDesc", paynow.getString("Overview"))));
        }
        if (id.equals("VGQ19")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, paynow.getJSONArray("Notices"))));
        }
        if (id.equals("VGQ51") && paynowPage) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, paynow.getJSONArray("Events"))));
        }
        if (id.equals("VGQ20")) {
            JSONObject notice = find(paynow.getJSONArray("Notices"), "NotiNo", params.get("NtNo"));
            return notice == null ? SgwServer.row(id, "404", "No such notice", null)
                    : SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", notice));
        }
        if (id.equals("VGQ22")) {
            JSONObject guidance = find(paynow.getJSONArray("Guidances"), "GuidanceNo", params.get("GuidanceNo"));
            return guidance == null ? SgwServer.row(id, "404", "No such guidance", null)
                    : SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", guidance));
        }
        if (id.equals("VGQ23")) {
            JSONArray methods = member == null ? new JSONArray() : member.getJSONArray("Methods");
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, methods)));
        }
        if (id.equals("VGQ27")) {
            // "00" asks for every payment; a method's code and seq for that method's payments.
            String seq = params.get("PayMethodSeq");
            boolean all = "00".equals(params.get("PayMethodCode")) || seq == null || seq.isEmpty();
            JSONArray pays = new JSONArray();
            JSONArray memberPays = member == null ? new JSONArray() : member.getJSONArray("Pays");
            for (int i = 0; i < memberPays.length(); i++) {
                JSONObject pay = memberPays.getJSONObject(i);
                if (all || pay.getString("PayMethodSeq").equals(seq)) {
                    pays.put(pay);
                }
            }
            JSONArray methods = member == null ? new JSONArray() : member.getJSONArray("Methods");
            return SgwServer.row(id, "200", "OK", new JSONObject()
                    .put("PayList", SgwServer.list(null, pays))
                    .put("PayMethodList", SgwServer.list(null, methods)));
        }
        if (id.equals("VPQ02")) {
            // IcCode is one code or several joined with '|'.
            JSONArray names = new JSONArray();
            for (String code : String.valueOf(params.get("IcCode")).split("\\|")) {
                if (interchanges.has(code)) {
                    names.put(new JSONObject().put("IcCode", code).put("IcName", interchanges.getString(code)));
                }
            }
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, names)));
        }
        if (id.equals("VTQ02")) {
            for (String ticketId : SgwServer.idParams(params)) {
                JSONObject ticket = server.find("tickets", ticketId);
                if (ticket != null) {
                    return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail",
                            new JSONObject(ticket.toString()).put("Ctn", ctn)));
                }
            }
            return SgwServer.row(id, "404", "No such ticket", null);
        }
        return null;
    }

    private static JSONObject mainMethod(JSONObject member) throws Exception {
        JSONArray methods = member.getJSONArray("Methods");
        for (int i = 0; i < methods.length(); i++) {
            if (methods.getJSONObject(i).getString("MainPayMethodYn").equals("Y")) {
                return methods.getJSONObject(i);
            }
        }
        return methods.length() > 0 ? methods.getJSONObject(0) : null;
    }

    private static JSONObject find(JSONArray items, String key, String value) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }
}
