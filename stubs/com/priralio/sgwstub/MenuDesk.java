package com.priralio.sgwstub;

import com.priralio.usimsvcm.util.LogicCrypto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement membership gateway (see SgwServer): the ids of the left menu and the
 * settings. The caller's stores (VDQ05 marks or unmarks a use place of replies/VDQ01.json as a
 * favourite, type 10, or with an alarm, type 20; VDQ07 lists them), the caller's profile (VIA08
 * of the join leaves the name, birth date and gender; VGA17 saves the address and e-mail; VGQ16
 * shows them, encrypted under the request's key as the app reads them), the coupons the caller
 * sent (the caller's "sent" orders of catalog gift items: VCS09 lists them newest first, VCS10
 * shows one), the left menu's (encrypted) name and counts of orders and stores new since the
 * times the request gives (VGA20), and the detail of one notice of replies/VGQ09.json (VGQ10) or
 * of one notification of replies/VGQ06.json (VGQ07).
 */
final class MenuDesk {

    private final SgwServer server;
    private final File replies;

    MenuDesk(SgwServer server, File dataDir) {
        this.server = server;
        this.replies = new File(dataDir, "replies");
    }

    /** The answer to one id of a request, or null for an id that is not the menu's. */
    JSONObject answer(String id, Map<String, String> params, String ctn) throws Exception {
        List<String> values = new ArrayList<String>(params.values());
        values.remove(0); // ActionId
        JSONObject user = server.user(ctn);
        String key = server.requestKey;
        if (id.equals("VIA08")) {
            // Params (name, URL-encoded), P3 CTN, P4 carrier, P5 birth date, P6 gender (0 male),
            // P7 nativeness (0 domestic): kept in the profile's own codes (M/F, Nation 1 local).
            user.put("Name", LogicCrypto.decrypt(key, values.get(0)));
            user.put("Birth", LogicCrypto.decrypt(key, values.get(3)));
            user.put("Gender", values.get(4).equals("0") ? "M" : "F");
            user.put("Nation", values.get(5).equals("0") ? "1" : "0");
            return null;
        }
        if (id.equals("VGQ16")) {
            JSONObject d = new JSONObject();
            d.put("Name", LogicCrypto.encrypt(key, user.optString("Name")));
            d.put("Birth", LogicCrypto.encrypt(key, user.optString("Birth")));
            d.put("Gender", user.optString("Gender"));
            d.put("Nation", user.optString("Nation"));
            d.put("AdYn", "N");
            d.put("AddrType", user.optString("AddrType", "10"));
            d.put("Address1", LogicCrypto.encrypt(key, user.optString("Address1")));
            d.put("Address2", LogicCrypto.encrypt(key, user.optString("Address2")));
            d.put("ZipCode", user.optString("ZipCode"));
            d.put("Email", LogicCrypto.encrypt(key, user.optString("Email")));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", d));
        }
        if (id.equals("VGA17")) {
            // P2, MembershipType, Address1, Address2, ZipCode, Email, RegistrationId
            user.put("AddrType", values.get(1));
            user.put("Address1", LogicCrypto.decrypt(key, values.get(2)));
            user.put("Address2", LogicCrypto.decrypt(key, values.get(3)));
            user.put("ZipCode", values.get(4));
            user.put("Email", LogicCrypto.decrypt(key, values.get(5)));
            return SgwServer.row(id, "200", "OK", null);
        }
        if (id.equals("VDQ05")) {
            // UsePlaceId, place type, Y to mark or N to unmark
            JSONArray marked = places(user, values.get(1));
            for (int i = marked.length() - 1; i >= 0; i--) {
                if (marked.optString(i).equals(values.get(0))) {
                    marked.remove(i);
                }
            }
            if (values.get(2).equals("Y") && place(values.get(0)) != null) {
                marked.put(values.get(0));
                markedAt(user).put(values.get(1) + values.get(0), now());
            }
            return SgwServer.row(id, "200", "OK", null);
        }
        if (id.equals("VDQ07")) {
            JSONArray contents = new JSONArray();
            JSONArray marked = places(user, values.get(0));
            for (int i = marked.length() - 1; i >= 0; i--) {
                JSONObject p = place(marked.optString(i));
                contents.put(new JSONObject().put("UsePlaceId", p.getString("UsePlaceId"))
                        .put("UsePlaceName", p.getString("UsePlaceName")).put("UsePlaceAddr", p.getString("UsePlaceAddr"))
                        .put("RegDate", markedAt(user).optString(values.get(0) + marked.optString(i), "20240101000000"))
                        .put("UsePlaceLat", p.getString("UsePlaceLat"))
                        .put("UsePlaceLng", p.getString("UsePlaceLng")).put("ThumbnailUrl", p.getString("ThumbnailUrl")));
            }
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, contents)));
        }
        if (id.equals("VGA20")) {
            // Store issue list, favourite and alarm request times (yyyyMMddHHmmss, empty at first)
            int orders = 0;
            JSONArray sent = user.optJSONArray("sent");
            for (int i = 0; sent != null && i < sent.length(); i++) {
                orders += (sent.getJSONObject(i).getString("OrderDate") + "00").compareTo(values.get(0)) > 0 ? 1 : 0;
            }
            JSONObject d = new JSONObject().put("UserName", LogicCrypto.encrypt(key, user.optString("Name")))
                    .put("CouponStoreOrderNewCnt", String.valueOf(orders))
                    .put("FavoritePlaceNewCnt", String.valueOf(newSince(user, "10", values.get(1))))
                    .put("AlarmPlaceNewCnt", String.valueOf(newSince(user, "20", values.get(2)))).put("CurrentTime", now());
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", d));
        }
        if (id.equals("VCS09") || id.equals("VCS10")) {
            List<JSONObject> orders = new ArrayList<JSONObject>();
            JSONArray sent = user.optJSONArray("sent");
            for (int i = 0; sent != null && i < sent.length(); i++) {
                JSONObject order = new JSONObject(server.find("giftu", sent.getJSONObject(i).getString("CouponId")).toString());
                for (Iterator<String> k = sent.getJSONObject(i).keys(); k.hasNext();) {
                    String name = k.next();
                    order.put(name, sent.getJSONObject(i).get(name));
                }
                order.put("BrandName", order.optString("StoreName"));
                orders.add(order);
            }
            Collections.sort(orders, (a, b) -> b.optString("OrderDate").compareTo(a.optString("OrderDate")));
            if (id.equals("VCS09")) {
                return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, new JSONArray(orders))));
            }
            for (JSONObject order : orders) {
                if (order.getString("CouponId").equals(values.get(0)) && order.getString("CouponKey").equals(values.get(1))) {
                    return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", order));
                }
            }
            return SgwServer.row(id, "404", "No such order", null);
        }
        if (id.equals("VGQ10") || id.equals("VGQ07")) {
            String list = id.equals("VGQ10") ? "VGQ09.json" : "VGQ06.json";
            JSONArray all = new JSONObject(new String(Files.readAllBytes(new File(replies, list).toPath()),
                    StandardCharsets.UTF_8)).getJSONObject("List").getJSONArray("Contents");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("NoticeId").equals(values.get(0))) {
                    return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", all.getJSONObject(i)));
                }
            }
            return SgwServer.row(id, "404", "No such notice", null);
        }
        return null;
    }

    private static JSONArray places(JSONObject user, String type) throws Exception {
        String kind = type.equals("10") ? "favoritePlaces" : "alarmPlaces";
        if (!user.has(kind)) {
            user.put(kind, new JSONArray());
        }
        return user.getJSONArray(kind);
    }

    /** When each place was marked, by type and place id. */
    private static JSONObject markedAt(JSONObject user) throws Exception {
        if (!user.has("markedAt")) {
            user.put("markedAt", new JSONObject());
        }
        return user.getJSONObject("markedAt");
    }

    private static int newSince(JSONObject user, String type, String time) throws Exception {
        int count = 0;
        JSONArray marked = places(user, type);
        for (int i = 0; i < marked.length(); i++) {
            count += markedAt(user).optString(type + marked.optString(i), "20240101000000").compareTo(time) > 0 ? 1 : 0;
        }
        return count;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
    }

    private JSONObject place(String id) throws Exception {
        JSONArray all = new JSONObject(new String(Files.readAllBytes(new File(replies, "VDQ01.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("List").getJSONArray("Contents");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("UsePlaceId").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }
}
