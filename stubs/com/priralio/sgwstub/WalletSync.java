package com.priralio.sgwstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the replacement membership gateway (see SgwServer): what each caller has been told of
 * its wallet (the kinds that lists.json lists), kept in its user record as "Synced". A list answer
 * tells the caller that kind whole, and what a caller's own request changes in its wallet it is
 * told by that answer; an item put into the wallet otherwise (on the gateway's side) waits. At
 * login (VAQ01) WaitContentKind names the kinds that hold waiting items and ContentChangeDate is
 * the time the caller's wallet was first found changed since its previous login; a list asked
 * with MemberStatus 20 (the waiting contents) answers only the waiting items.
 */
final class WalletSync {

    private final SgwServer server;
    private final Set<String> kinds = new LinkedHashSet<String>();

    WalletSync(SgwServer server, JSONObject lists) throws Exception {
        this.server = server;
        for (Iterator<String> ids = lists.keys(); ids.hasNext();) {
            kinds.add(lists.getJSONObject(ids.next()).getString("kind"));
        }
    }

    /** The caller's wallet now, kind by kind. */
    JSONObject wallet(String ctn) throws Exception {
        JSONObject wallet = new JSONObject();
        for (String kind : kinds) {
            wallet.put(kind, new JSONArray(ctn == null ? new ArrayList<String>() : server.wallet(ctn, kind)));
        }
        return wallet;
    }

    /** After one id of the caller's request: the caller is told what it changed in its wallet. */
    void told(String ctn, JSONObject before) throws Exception {
        if (ctn == null) {
            return;
        }
        JSONObject synced = synced(ctn);
        for (String kind : kinds) {
            List<String> was = ids(before.getJSONArray(kind));
            List<String> now = server.wallet(ctn, kind);
            List<String> known = ids(synced.optJSONArray(kind));
            for (String id : now) {
                if (!was.contains(id) && !known.contains(id)) {
                    known.add(id);
                }
            }
            for (String id : was) {
                if (!now.contains(id)) {
                    known.remove(id);
                }
            }
            synced.put(kind, new JSONArray(known));
        }
    }

    /** The ids a list of kind answers (with MemberStatus 20 the waiting ones only); the caller is then told the kind. */
    List<String> listed(String ctn, String kind, String memberStatus) throws Exception {
        List<String> ids = server.wallet(ctn, kind);
        if ("20".equals(memberStatus)) {
            ids.removeAll(ids(synced(ctn).optJSONArray(kind)));
        }
        synced(ctn).put(kind, new JSONArray(server.wallet(ctn, kind)));
        return ids;
    }

    /** VAQ01's WaitContentKind: the kinds of the caller's wallet that hold items it has not been told of. */
    String waitingKinds(String ctn) throws Exception {
        List<String> waiting = new ArrayList<String>();
        for (String kind : kinds) {
            List<String> ids = server.wallet(ctn, kind);
            ids.removeAll(ids(synced(ctn).optJSONArray(kind)));
            if (!ids.isEmpty()) {
                waiting.add(kind);
            }
        }
        return String.join(",", waiting);
    }

    /**
     * VAQ01's ContentChangeDate: when the caller's wallet was first found changed since its previous
     * login, a second after the previous change date at least, so that a change within the same
     * second still gives the caller a date it has not seen.
     */
    String changeDate(String ctn) throws Exception {
        JSONObject user = server.user(ctn);
        String now = wallet(ctn).toString();
        if (!now.equals(user.optString("WalletAtLogin", null))) {
            user.put("WalletAtLogin", now);
            long changedAt = Math.max(new Date().getTime(), user.optLong("ChangedAt") + 1000);
            user.put("ChangedAt", changedAt);
            user.put("ContentChangeDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(changedAt)));
        }
        return user.getString("ContentChangeDate");
    }

    private JSONObject synced(String ctn) throws Exception {
        JSONObject user = server.user(ctn);
        if (!user.has("Synced")) {
            user.put("Synced", new JSONObject());
        }
        return user.getJSONObject("Synced");
    }

    private static List<String> ids(JSONArray array) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }
}
