package com.priralio.sgwstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Part of the replacement membership gateway (see SgwServer): the coupons near a context zone
 * (VAW01), which CouponRecommendService asks for when the phone dwells in a zone. data/zones.json
 * holds the zones (id, cell, point and the names of the place) and the versions the gateway knows
 * of the zone file and of the interest server's zone dictionary. The answer lists the catalog's
 * coupons within 5 km of the point of the request's zone (ZoneId and CellId) whose name or store
 * holds the request's interest word (SearchName, Base64; none takes every coupon there), with the
 * zone's place names, and tells whether the caller's zone file (SicoVersion) and zone dictionary
 * (the last of the InterestVersion numbers) differ from the gateway's ("1") or not ("0"). A zone
 * the data lacks gets 404.
 */
final class ZoneCoupons {

    private final SgwServer server;
    private final JSONObject zones;

    ZoneCoupons(SgwServer server, File dataDir) throws Exception {
        this.server = server;
        this.zones = new JSONObject(SgwServer.read(new File(dataDir, "zones.json")));
    }

    JSONObject answer(Map<String, String> params) throws Exception {
        JSONObject zone = null;
        JSONArray all = zones.getJSONArray("Zones");
        for (int i = 0; i < all.length(); i++) {
            JSONObject z = all.getJSONObject(i);
            if (z.getString("ZoneId").equals(params.get("ZoneId")) && z.getString("CellId").equals(params.get("CellId"))) {
                zone = z;
            }
        }
        if (zone == null) {
            return SgwServer.row("VAW01", "404", "No such zone", null);
        }
        // The form's decoding turns a '+' of the Base64 text into a space.
        String encoded = params.containsKey("SearchName") ? params.get("SearchName").replace(' ', '+') : "";
        String word = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        double lat = Double.parseDouble(zone.getString("Latitude"));
        double lng = Double.parseDouble(zone.getString("Longitude"));
        JSONArray picked = new JSONArray();
        JSONArray coupons = server.catalog.getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject c = coupons.getJSONObject(i);
            boolean near = SgwServer.metres(lat, lng, Double.parseDouble(c.getString("UsePlaceLat")),
                    Double.parseDouble(c.getString("UsePlaceLng"))) <= SgwServer.NEAR_METRES;
            boolean named = (c.getString("CouponName") + " " + c.getString("StoreName")).toLowerCase().contains(word.toLowerCase());
            if (near && named) {
                picked.put(new JSONObject().put("CouponId", c.getString("CouponId")).put("CouponName", c.getString("CouponName")));
            }
        }
        JSONObject attribute = new JSONObject().put("SearchName", word).put("MainLocation", zone.getString("MainLocation"))
                .put("DownLocation", zone.getString("DownLocation")).put("LocationName", zone.getString("LocationName"));
        String[] interest = params.containsKey("InterestVersion") ? params.get("InterestVersion").split("\\|") : new String[] { "" };
        JSONObject version = new JSONObject()
                .put("SicoVersionCode", differs(params.get("SicoVersion"), zones.getString("SicoVersion")))
                .put("InterestVersionCode", differs(interest[interest.length - 1], zones.getString("InterestVersion")));
        return SgwServer.row("VAW01", "200", "OK",
                new JSONObject().put("List", SgwServer.list(attribute, picked)).put("Version", version));
    }

    /** "1" when the caller has a version and it is not the gateway's, else "0". */
    private static String differs(String callers, String gateways) {
        return callers != null && !callers.isEmpty() && !callers.equals(gateways) ? "1" : "0";
    }
}
