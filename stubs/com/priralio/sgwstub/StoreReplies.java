package com.priralio.sgwstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement membership gateway (see SgwServer): the coupon store, the benefit page
 * and the use places' details, from data/store.json (brands, themes, the store's coupons for sale,
 * events, benefit lounges, the places' details and the online shops) beside the wallet's
 * catalog.json and replies/VDQ01.json.
 *
 * The store page (VCS01 recommended coupons, VCS04 themes, VCS11 brands with their coupons, VGQ51
 * event banners), a category's brands (VCS02), a brand's coupons (VCS03), a theme's coupons (VCS05),
 * coupons by price range or age group (VCS06: the range is taken from the price paid), a coupon for
 * sale (VCS07) and one bought (VCS08, a gift-U coupon of the caller issued from it), the coupons
 * of a store (VCQ20, from the wallet's catalog), the benefit lounges (VBQ02, newest first, by
 * keyword), a use place's detail, contents and rating (VDQ02, VDQ03, VDQ04: the place's star point
 * averaged with the caller's rating), the online shops (VDQ06), the caller's gift-U coupons of one product (VGU01 with
 * _ProdId), the wallet page's recommendations (VGQ52: cards the caller lacks, store coupons),
 * the store of a card (VMQ10) or coupon (VCQ10) for the store map, a card's Brand tab (VMQ23) and
 * the use places a VDQ01 names.
 */
final class StoreReplies {

    private static final String[] EVENT_KEYS = { "EventId", "EventName", "ImageUrl", "EndDate", "TargetType",
            "TargetContentType", "TargetContentId", "TargetContentName", "TargetLinkType", "TargetLinkWebUrl",
            "TargetLinkAppType", "TargetLinkAppUrl", "TargetLinkAppPackage" };
    private static final String[] LOUNGE_KEYS = { "LoungeId", "LoungeTitle", "LoungeContent", "LoungeType",
            "DisplayType", "ImageUrl", "LogImgPath", "EventId", "EventType", "StartDate" };
    /** Upper bounds of the price ranges VCS06 codes 10..50; code 60 is the rest. */
    private static final int[] RANGE_LIMITS = { 5000, 10000, 20000, 30000, 50000 };

    private final SgwServer server;
    final JSONObject store;
    private final File dataDir;

    StoreReplies(SgwServer server, File dataDir) throws Exception {
        this.server = server;
        this.dataDir = dataDir;
        store = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "store.json").toPath()), StandardCharsets.UTF_8));
    }

    /** The answer to one id of a request, or null for an id that is not the store's. */
    JSONObject answer(String id, Map<String, String> params, String ctn) throws Exception {
        switch (id) {
        case "VCS01":
            return list(id, coupons(null, "Recommended", "Y"), null);
        case "VCS04":
            return list(id, all("themes"), null);
        case "VCS11":
            return brandsWithCoupons();
        case "VGQ51":
            // A card's events are the wallet's (WalletReplies).
            for (String named : SgwServer.idParams(params)) {
                if (server.find("cards", named) != null) {
                    return null;
                }
            }
            return events(params);
        case "VCS02":
            return list(id, brands(value(params, "CategoryCode")), null);
        case "VCS03":
            return brandCoupons(params);
        case "VCS05": {
            JSONObject theme = find("themes", "ThemeId", value(params, "Thmid"));
            if (theme == null) {
                return SgwServer.row(id, "404", "No such theme", null);
            }
            JSONObject attribute = new JSONObject().put("ThemeId", theme.getString("ThemeId"))
                    .put("ThemeName", theme.getString("ThemeName")).put("ThemeImgUrl", theme.getString("ThemeImgUrl"));
            return list(id, coupons(theme.getString("ThemeId"), null, null), attribute);
        }
        case "VCS06":
            return byRangeOrAge(params);
        case "VCS07":
        case "VCS08":
            return couponDetail(id, params, ctn);
        case "VCQ20":
            return storeCoupons(params, ctn);
        case "VBQ02":
            return lounges(value(params, "SearchKey"));
        case "VDQ02":
        case "VDQ03":
        case "VDQ04":
            return placeReply(id, params, ctn);
        case "VDQ06":
            return list(id, all("onlinePlaces"), null);
        case "VGU01":
            return params.containsKey("_ProdId") && !value(params, "_ProdId").isEmpty() ? bought(params, ctn) : null;
        case "VGQ52":
            return recommendations(ctn);
        case "VMQ10":
        case "VCQ10":
            return storeOnMap(id, value(params, "CardId"));
        case "VMQ23":
            return cardBrand(value(params, "ContentId"));
        default:
            return null;
        }
    }

    /** The store's coupons for sale, of a theme or with a field of a value (all when both are null). */
    private JSONArray coupons(String themeId, String key, String value) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray items = store.getJSONArray("storeCoupons");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            if ((themeId == null || contains(c.optJSONArray("Themes"), themeId)) && (key == null || c.optString(key).equals(value))) {
                out.put(listed(c));
            }
        }
        return out;
    }

    /** A coupon for sale as the lists show it: its brand's name and its discount rate filled in. */
    private JSONObject listed(JSONObject c) throws Exception {
        JSONObject brand = find("brands", "BrandId", c.getString("BrandId"));
        int price = Integer.parseInt(c.getString("Price"));
        int paid = Integer.parseInt(c.getString("DiscountPrice"));
        return new JSONObject().put("CouponId", c.getString("CouponId")).put("CouponName", c.getString("CouponName"))
                .put("Price", c.getString("Price")).put("DiscountPrice", c.getString("DiscountPrice"))
                .put("Rate", String.valueOf(Math.round((price - paid) * 100.0 / price)))
                .put("BrandId", c.getString("BrandId")).put("BrandName", brand.getString("BrandName"))
                .put("ThumbnailUrl", "http://{host}/img/" + c.getString("CouponId").toLowerCase() + ".png");
    }

    private JSONObject brandsWithCoupons() throws Exception {
        JSONArray out = new JSONArray();
        JSONArray brands = store.getJSONArray("brands");
        for (int i = 0; i < brands.length(); i++) {
            JSONObject b = brands.getJSONObject(i);
            JSONArray coupons = new JSONArray();
            JSONArray all = coupons(null, "BrandId", b.getString("BrandId"));
            for (int j = 0; j < all.length(); j++) {
                coupons.put(all.getJSONObject(j));
            }
            if (coupons.length() > 0) {
                out.put(new JSONObject().put("BrandId", b.getString("BrandId")).put("BrandName", b.getString("BrandName"))
                        .put("BrandImgUrl", b.getString("BrandImgUrl")).put("Coupons", coupons));
            }
        }
        return list("VCS11", out, null);
    }

    /** VCS02: the brands of a category; any other value (a page size) gives them all. */
    private JSONArray brands(String category) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray brands = store.getJSONArray("brands");
        boolean isCategory = find("brands", "Category", category) != null;
        for (int i = 0; i < brands.length(); i++) {
            JSONObject b = brands.getJSONObject(i);
            if (!isCategory || b.getString("Category").equals(category)) {
                out.put(new JSONObject().put("BrandId", b.getString("BrandId")).put("BrandName", b.getString("BrandName"))
                        .put("BrandImgUrl", b.getString("BrandImgUrl")));
            }
        }
        return out;
    }

    /** VCS03: the coupons of the brand named, or of the brand of the coupon named. */
    private JSONObject brandCoupons(Map<String, String> params) throws Exception {
        String brandId = value(params, "BrandId");
        if (brandId.isEmpty()) {
            JSONObject coupon = find("storeCoupons", "CouponId", value(params, "ContentId"));
            brandId = coupon == null ? "" : coupon.getString("BrandId");
        }
        JSONObject brand = find("brands", "BrandId", brandId);
        if (brand == null) {
            return SgwServer.row("VCS03", "404", "No such brand", null);
        }
        JSONObject attribute = new JSONObject().put("BrandId", brandId).put("BrandName", brand.getString("BrandName"));
        return list("VCS03", coupons(null, "BrandId", brandId), attribute);
    }

    /** VCS06: ListType 10 lists the price range Code, 20 the age group SubCode. */
    private JSONObject byRangeOrAge(Map<String, String> params) throws Exception {
        boolean byAge = value(params, "ListType").equals("20");
        JSONArray out = new JSONArray();
        JSONArray items = store.getJSONArray("storeCoupons");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            boolean match = byAge ? contains(c.optJSONArray("Ages"), value(params, "SubCode"))
                    : rangeCode(Integer.parseInt(c.getString("DiscountPrice"))).equals(value(params, "Code"));
            if (match) {
                out.put(listed(c));
            }
        }
        return list("VCS06", out, null);
    }

    private static String rangeCode(int price) {
        int range = 0;
        while (range < RANGE_LIMITS.length && price >= RANGE_LIMITS[range]) {
            range++;
        }
        return String.valueOf((range + 1) * 10);
    }

    /**
     * VCS07 a coupon for sale (its StoreId is the product's id in the gift-U shop); VCS08 a gift-U
     * coupon the caller bought (ContentId and ContentKey), with the detail of its product.
     */
    private JSONObject couponDetail(String id, Map<String, String> params, String ctn) throws Exception {
        String contentId = value(params, "ContentId");
        JSONObject gift = null;
        JSONObject coupon;
        if (id.equals("VCS08")) {
            gift = find(server.catalog.getJSONArray("giftu"), "GiftUCouponId", contentId);
            if (gift == null || !gift.getString("GiftUCouponKey").equals(value(params, "ContentKey"))
                    || !server.wallet(ctn, "giftu").contains(contentId)) {
                return SgwServer.row(id, "404", "No such coupon in the wallet", null);
            }
            coupon = null;
            JSONArray items = store.getJSONArray("storeCoupons");
            for (int i = 0; i < items.length() && coupon == null; i++) {
                coupon = contains(items.getJSONObject(i).optJSONArray("Issued"), contentId) ? items.getJSONObject(i) : null;
            }
        } else {
            coupon = find("storeCoupons", "CouponId", contentId);
        }
        if (coupon == null) {
            return SgwServer.row(id, "404", "No such coupon", null);
        }
        JSONObject brand = find("brands", "BrandId", coupon.getString("BrandId"));
        JSONObject d = listed(coupon).put("StoreId", coupon.getString("CouponId")).put("ReIssueType", "N")
                .put("Tel", brand.getString("Tel")).put("WebUrl", brand.getString("WebUrl"))
                .put("AppPackage", brand.getString("AppPackage")).put("BuyPageLinkUrl", "")
                .put("DetailImgUrl", "http://{host}/img/" + coupon.getString("CouponId").toLowerCase() + "-detail.png")
                .put("PeriodDesc", coupon.optString("PeriodDesc")).put("ManualConditionDesc", coupon.optString("ManualConditionDesc"))
                .put("UsePlaceDesc", "All " + brand.getString("BrandName") + " stores")
                .put("RefundConditionDesc", "Refunded in full before use").put("CallsDesc", brand.getString("Tel"))
                .put("BarcodeType", "01");
        if (gift != null) {
            for (String key : new String[] { "CouponName", "ContentStatus", "ReIssueType", "StartDate", "EndDate", "Barcode",
                    "BarcodeType", "MessageTitle", "MessageBody", "ThumbnailUrl" }) {
                d.put(key, gift.optString(key));
            }
            d.put("CouponId", contentId);
        }
        return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", d));
    }

    /** VCQ20: the wallet catalog's coupons of one store, each owned ("10") or not ("20") by the caller. */
    private JSONObject storeCoupons(Map<String, String> params, String ctn) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray items = server.catalog.getJSONArray("coupons");
        List<String> owned = server.wallet(ctn, "coupons");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            if (c.getString("StoreId").equals(value(params, "StoreId"))) {
                JSONObject row = new JSONObject();
                for (String key : new String[] { "CouponId", "CouponName", "ViewType", "StoreId", "StoreName", "Rate", "NfcType",
                        "ThumbnailUrl", "StartDate", "EndDate", "PeriodType", "Period", "UseYn", "NewType" }) {
                    row.put(key, c.optString(key));
                }
                out.put(row.put("DisplayType", "01").put("Owner", owned.contains(c.getString("CouponId")) ? "10" : "20"));
            }
        }
        return list("VCQ20", out, null);
    }

    /** VGQ51 without a card: the event banners, or those of the use place named. */
    private JSONObject events(Map<String, String> params) throws Exception {
        String placeId = value(params, "UsePlaceId");
        JSONArray out = new JSONArray();
        JSONArray events = store.getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.getJSONObject(i);
            if (placeId.isEmpty() || contains(e.optJSONArray("UsePlaceIds"), placeId)) {
                out.put(fill(e, EVENT_KEYS));
            }
        }
        return list("VGQ51", out, null);
    }

    /** VBQ02: the lounges, newest first; with a key, those whose title or text holds it. */
    private JSONObject lounges(String key) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray lounges = store.getJSONArray("lounges");
        for (int i = 0; i < lounges.length(); i++) {
            JSONObject l = lounges.getJSONObject(i);
            if ((l.getString("LoungeTitle") + " " + l.getString("LoungeContent")).toLowerCase().contains(key.toLowerCase())) {
                found.add(fill(l, LOUNGE_KEYS));
            }
        }
        found.sort((a, b) -> b.optString("StartDate").compareTo(a.optString("StartDate")));
        return list("VBQ02", new JSONArray(found), null);
    }

    /** VDQ02 a use place's detail, VDQ03 the cards, coupons and stamps taken there and its brands' store coupons, VDQ04 a rating of it. */
    private JSONObject placeReply(String id, Map<String, String> params, String ctn) throws Exception {
        String placeId = value(params, "UsePlaceId");
        JSONObject place = find(new JSONObject(new String(Files.readAllBytes(new File(dataDir, "replies/VDQ01.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("List").getJSONArray("Contents"), "UsePlaceId", placeId);
        JSONObject more = store.getJSONObject("places").optJSONObject(placeId);
        if (place == null || more == null) {
            return SgwServer.row(id, "404", "No such use place", null);
        }
        JSONObject ratings = server.user(ctn).optJSONObject("placeRatings");
        if (id.equals("VDQ04")) {
            if (ratings == null) {
                ratings = new JSONObject();
                server.user(ctn).put("placeRatings", ratings);
            }
            ratings.put(placeId, value(params, "StarPoint"));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("StarPoint", starPoint(place, placeId, ratings)));
        }
        if (id.equals("VDQ03")) {
            return list(id, placeContents(more, ctn), null);
        }
        JSONArray brands = new JSONArray();
        for (int i = 0; i < more.getJSONArray("BrandIds").length(); i++) {
            JSONObject b = find("brands", "BrandId", more.getJSONArray("BrandIds").getString(i));
            brands.put(new JSONObject().put("BrandId", b.getString("BrandId")).put("BrandName", b.getString("BrandName"))
                    .put("BrandImgUrl", b.getString("BrandImgUrl")));
        }
        JSONObject user = server.user(ctn);
        JSONObject d = new JSONObject().put("UsePlaceId", placeId).put("UsePlaceName", place.getString("UsePlaceName"))
                .put("UsePlaceAddr", place.getString("UsePlaceAddr")).put("StarPoint", starPoint(place, placeId, ratings))
                .put("UseStarPointYn", ratings != null && ratings.has(placeId) ? "Y" : "N").put("Tel", more.getString("Tel"))
                .put("PaynowYn", "N").put("WebUrl", more.getString("WebUrl")).put("AppPackage", "")
                .put("ThumbnailUrl", new JSONArray().put(place.getString("ThumbnailUrl")))
                .put("FavoriteYn", contains(user.optJSONArray("favoritePlaces"), placeId) ? "Y" : "N")
                .put("NotiYn", contains(user.optJSONArray("alarmPlaces"), placeId) ? "Y" : "N")
                .put("UsePlaceLat", place.getString("UsePlaceLat")).put("UsePlaceLng", place.getString("UsePlaceLng"))
                .put("BrandInfo", brands).put("PlaceType", more.getString("PlaceType"));
        return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", d));
    }

    /** The place's own star point, averaged with the caller's rating of it when there is one. */
    private static String starPoint(JSONObject place, String placeId, JSONObject ratings) throws Exception {
        double point = Double.parseDouble(place.getString("StarPoint"));
        if (ratings != null && ratings.has(placeId)) {
            point = (point + Double.parseDouble(ratings.getString(placeId))) / 2;
        }
        return String.format(java.util.Locale.ROOT, "%.1f", point);
    }

    /**
     * The cards (type 10), coupons (20) and stamps (30) of the place's stores, owned ("10") or not
     * ("20"), then the store's coupons for sale of its brands (40, whose StoreId is the product).
     */
    private JSONArray placeContents(JSONObject place, String ctn) throws Exception {
        JSONArray storeIds = place.getJSONArray("StoreIds");
        JSONArray out = new JSONArray();
        String[][] kinds = { { "cards", "CardId", "CardName", "10" }, { "coupons", "CouponId", "CouponName", "20" },
                { "stamps", "StampId", "StampName", "30" } };
        for (String[] kind : kinds) {
            JSONArray items = server.catalog.getJSONArray(kind[0]);
            List<String> owned = server.wallet(ctn, kind[0]);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (contains(storeIds, item.getString("StoreId"))) {
                    JSONObject row = new JSONObject().put("ContentId", item.getString(kind[1])).put("ContentKey", "")
                            .put("StoreId", item.getString("StoreId")).put("ContentName", item.getString(kind[2]))
                            .put("ImageUrl", item.optString("ThumbnailUrl")).put("ContentType", kind[3])
                            .put("Owner", owned.contains(item.getString(kind[1])) ? "10" : "20").put("Price", "")
                            .put("DiscountPrice", "").put("ShopName", item.optString("StoreName"));
                    for (String key : new String[] { "Barcode", "BarcodeType", "ContentNo", "StartDate", "EndDate", "ViewType",
                            "UseYn", "Rate", "ContentStatus", "NfcType" }) {
                        row.put(key, item.optString(key));
                    }
                    out.put(row);
                }
            }
        }
        JSONArray brandIds = place.getJSONArray("BrandIds");
        for (int b = 0; b < brandIds.length(); b++) {
            JSONArray forSale = coupons(null, "BrandId", brandIds.getString(b));
            for (int i = 0; i < forSale.length(); i++) {
                JSONObject c = forSale.getJSONObject(i);
                out.put(new JSONObject().put("ContentId", c.getString("CouponId")).put("ContentKey", "")
                        .put("StoreId", c.getString("CouponId")).put("ContentName", c.getString("CouponName"))
                        .put("ImageUrl", c.getString("ThumbnailUrl")).put("ContentType", "40").put("Barcode", "")
                        .put("BarcodeType", "").put("Owner", "20").put("ContentNo", "").put("StartDate", "")
                        .put("EndDate", "").put("ViewType", "").put("Price", c.getString("Price")).put("UseYn", "N")
                        .put("DiscountPrice", c.getString("DiscountPrice")).put("Rate", c.getString("Rate"))
                        .put("ContentStatus", "80").put("ShopName", c.getString("BrandName")).put("NfcType", ""));
            }
        }
        return out;
    }

    /**
     * VMQ10 (a card's) and VCQ10 (a coupon's, named in CardId too) store for the map. A store that
     * use places hold is StoreType "10", searched near the phone by the names of those places'
     * brands ("|" between them); any other is "20", at the coupon's own point (LocationType "20")
     * or address ("10").
     */
    private JSONObject storeOnMap(String id, String itemId) throws Exception {
        boolean card = id.equals("VMQ10");
        JSONObject item = find(server.catalog.getJSONArray(card ? "cards" : "coupons"), card ? "CardId" : "CouponId", itemId);
        if (item == null) {
            return SgwServer.row(id, "404", card ? "No such card" : "No such coupon", null);
        }
        String storeId = item.getString("StoreId");
        List<String> names = new ArrayList<String>();
        String address = item.optString("UsePlaceAddr");
        JSONArray placeRows = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "replies/VDQ01.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("List").getJSONArray("Contents");
        JSONObject places = store.getJSONObject("places");
        for (Iterator<String> it = places.keys(); it.hasNext();) {
            String placeId = it.next();
            JSONObject place = places.getJSONObject(placeId);
            if (contains(place.getJSONArray("StoreIds"), storeId)) {
                JSONObject row = find(placeRows, "UsePlaceId", placeId);
                if (address.isEmpty() && row != null) {
                    address = row.getString("UsePlaceAddr");
                }
                for (int i = 0; i < place.getJSONArray("BrandIds").length(); i++) {
                    String name = find("brands", "BrandId", place.getJSONArray("BrandIds").getString(i)).getString("BrandName");
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
            }
        }
        JSONObject d = new JSONObject().put("StoreType", names.isEmpty() ? "20" : "10").put("StoreName", item.getString("StoreName"))
                .put("Tel", item.optString("Tel")).put("UsePlace", names.isEmpty() ? item.optString("UsePlace", item.getString("StoreName"))
                        : String.join("|", names)).put("Address", address);
        if (card) {
            d.put("StoreId", storeId);
        } else {
            d.put("LocationType", item.optString("UsePlaceLat").isEmpty() ? "10" : "20")
                    .put("LAT", item.optString("UsePlaceLat")).put("LNG", item.optString("UsePlaceLng"));
        }
        return list(id, new JSONArray().put(d), null);
    }

    /**
     * VDQ01's use places (rows of replies/VDQ01.json) that the request names: those that hold the
     * store of the card, coupon or stamp its P8 names and the brand its P10 names (a brand of
     * store.json, or the store that VBQ01 gives as a card's brand); all of them when it names neither.
     */
    JSONArray named(JSONArray rows, Map<String, String> params) throws Exception {
        String storeId = "";
        for (String kind : new String[] { "cards", "coupons", "stamps" }) {
            JSONObject item = storeId.isEmpty() && !value(params, "P8").isEmpty() ? server.find(kind, value(params, "P8")) : null;
            storeId = item != null ? item.getString("StoreId") : storeId;
        }
        String brandId = value(params, "P10");
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject place = store.getJSONObject("places").optJSONObject(rows.getJSONObject(i).getString("UsePlaceId"));
            JSONArray storeIds = place == null ? null : place.getJSONArray("StoreIds");
            if ((storeId.isEmpty() || contains(storeIds, storeId))
                    && (brandId.isEmpty() || contains(storeIds, brandId) || place != null && contains(place.getJSONArray("BrandIds"), brandId))) {
                out.put(rows.getJSONObject(i));
            }
        }
        return out;
    }

    /**
     * VMQ23, the Brand tab of a card: the card's store and how to reach it, with the picture and
     * phone of the brand of the use places that hold the card, the first one's address and each
     * one's picture.
     */
    private JSONObject cardBrand(String cardId) throws Exception {
        JSONObject card = find(server.catalog.getJSONArray("cards"), "CardId", cardId);
        if (card == null) {
            return SgwServer.row("VMQ23", "404", "No such card", null);
        }
        Map<String, String> named = new java.util.HashMap<String, String>();
        named.put("P8", cardId);
        JSONArray places = named(new JSONObject(new String(Files.readAllBytes(new File(dataDir, "replies/VDQ01.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("List").getJSONArray("Contents"), named);
        JSONObject brand = null;
        JSONArray pictures = new JSONArray();
        for (int i = 0; i < places.length(); i++) {
            JSONArray brandIds = store.getJSONObject("places").getJSONObject(places.getJSONObject(i).getString("UsePlaceId")).getJSONArray("BrandIds");
            brand = brand != null ? brand : find("brands", "BrandId", brandIds.optString(0));
            pictures.put(new JSONObject().put("StoreImageUrl", places.getJSONObject(i).getString("ThumbnailUrl")));
        }
        JSONObject d = fill(card, new String[] { "StoreId", "StoreName", "Tel", "Url", "PackageName", "MarketType", "MarketDetail" })
                .put("ImageUrl", brand != null ? brand.getString("BrandImgUrl") : card.optString("ImageUrl"))
                .put("Description", card.optString("SimpleDesc")).put("Phone", brand != null ? brand.getString("Tel") : "")
                .put("Address", places.length() > 0 ? places.getJSONObject(0).getString("UsePlaceAddr") : "");
        return SgwServer.row("VMQ23", "200", "OK", new JSONObject().put("Detail", d).put("List", SgwServer.list(null, pictures)));
    }

    /** VGU01 after a purchase: the caller's gift-U coupons issued from the product bought. */
    private JSONObject bought(Map<String, String> params, String ctn) throws Exception {
        JSONObject product = find("storeCoupons", "CouponId", value(params, "_ProdId"));
        JSONArray out = new JSONArray();
        for (String giftId : server.wallet(ctn, "giftu")) {
            if (product != null && contains(product.optJSONArray("Issued"), giftId)) {
                out.put(find(server.catalog.getJSONArray("giftu"), "GiftUCouponId", giftId));
            }
        }
        return list("VGU01", out, null);
    }

    /** VGQ52: the cards the caller has not taken, and the store's recommended coupons. */
    private JSONObject recommendations(String ctn) throws Exception {
        JSONArray cards = new JSONArray();
        JSONArray items = server.catalog.getJSONArray("cards");
        List<String> owned = server.wallet(ctn, "cards");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            if (!owned.contains(c.getString("CardId"))) {
                cards.put(new JSONObject().put("ContentType", "M").put("Id", c.getString("CardId")).put("Name", c.getString("CardName"))
                        .put("ThumbnailUrl", c.getString("ThumbnailUrl")).put("StartDate", c.getString("StartDate"))
                        .put("EndDate", c.getString("EndDate")).put("PeriodType", "01").put("Period", "")
                        .put("BGColor", c.optString("BGColor")));
            }
        }
        JSONObject body = new JSONObject().put("RecommendMembership", SgwServer.list(null, cards))
                .put("RecommendStoreCoupon", SgwServer.list(null, coupons(null, "Recommended", "Y")));
        return SgwServer.row("VGQ52", "200", "OK", body);
    }

    /** A list reply; an empty list is Code 400, no data, as the screens expect. */
    private JSONObject list(String id, JSONArray contents, JSONObject attribute) throws Exception {
        if (contents.length() == 0) {
            return SgwServer.row(id, "400", "No data", null);
        }
        return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(attribute, contents)));
    }

    private JSONArray all(String kind) throws Exception {
        return store.getJSONArray(kind);
    }

    private JSONObject find(String kind, String key, String value) throws Exception {
        return find(store.getJSONArray(kind), key, value);
    }

    private static JSONObject find(JSONArray items, String key, String value) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (values.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the item with the given keys ("" where it has none), lists left out. */
    private static JSONObject fill(JSONObject item, String[] keys) throws Exception {
        JSONObject copy = new JSONObject();
        for (String key : keys) {
            copy.put(key, item.has(key) && !(item.get(key) instanceof JSONArray) ? item.get(key) : "");
        }
        return copy;
    }

    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }
}
