package com.priralio.sgwstub;

import com.priralio.usimsvcm.util.LogicCrypto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement membership gateway (see SgwServer): the ids of the wallet's detail
 * screens. A card, coupon or stamp is looked up in catalog.json by the item id the request names,
 * and answered in the shape the app's parser for that id reads; whether the caller owns it comes
 * from the caller's wallet in users.json, and a coupon used at the counter (VCA08) is noted there. Stamps used at a store (VSA07) count up in the caller's
 * "stampCounts"; a stamp card taken (VSA10) joins the wallet. Hand-entered cards and coupons
 * (VMA06, VCA04) come as the app's {"List":[..]} packet and each one is confirmed by its id.
 */
final class WalletReplies {

    private static final String[] CARD_KEYS = { "CardId", "CardName", "CardNickname", "ViewType", "StoreId",
            "StoreName", "AccumulatePoint", "TotalPoint", "CardLevel", "CardChangeType", "NfcType", "Barcode",
            "BarcodeType", "ContentNo", "StartDate", "EndDate", "ImageUrl", "LinkContentKind", "EnLastName",
            "EnFirstName", "ThumbnailUrl", "CardDate", "Tel", "Url", "PackageName", "MarketType", "MarketDetail",
            "BGColor", "LogImgPath", "IsCouponYn", "IsEventYn", "MePlusModify", "MePlusCode", "EncryptKey", "TokenNo",
            "Owner" };
    private static final String[] COUPON_KEYS = { "CouponId", "CouponKey", "CouponName", "ViewType", "StoreId",
            "StoreName", "NfcType", "ImageUrl", "CouponNo", "UsePlace", "Barcode", "BarcodeType", "ContentNo", "UseYn",
            "StartDate", "EndDate", "PeriodType", "Period", "Owner", "Rate", "ThumbnailUrl", "SNSYn", "CouponType",
            "IssueUrl", "Tel", "Url", "PackageName", "MarketType", "MarketDetail", "UsePlaceAddr", "UsePlaceLat",
            "UsePlaceLng", "DisplayType", "NewType" };
    private static final String[] STAMP_KEYS = { "StampId", "StampName", "StampNo", "ViewType", "StoreId",
            "StoreName", "ConfirmType", "ImageUrl", "ThumbnailUrl", "StartDate", "EndDate", "PeriodType", "Period",
            "Owner", "RewardGoods", "SimpleDesc", "Tel", "Url", "PackageName", "MarketType", "MarketDetail",
            "UnitCount", "CompleteType", "CouponId", "StampType" };
    private static final String[] LIST_CARD_KEYS = { "CardId", "CardName", "StoreId", "StoreName", "ThumbnailUrl",
            "Owner", "StartDate", "EndDate", "BarcodeType" };
    private static final String[] POINT_ATTRIBUTE_KEYS = { "TotalPoint", "AccumulatePoint", "CardLevel", "ImageUrl",
            "LinkContentKind", "MePlusCode", "GrdPt", "GivePt", "TotUsePt", "RmnPt", "EncryptKey", "TokenNo" };

    private static final List<String> CARD_IDS = Arrays.asList("VMQ02", "VMQ07", "VMQ08", "VMQ20", "VMQ21", "VMQ22",
            "VMQ24", "VGQ51", "VBQ01");
    private static final List<String> STAMP_IDS = Arrays.asList("VSQ02", "VSQ04", "VSQ12", "VSA07", "VSA10");

    private final SgwServer server;

    WalletReplies(SgwServer server) {
        this.server = server;
    }

    /** The answer to one id of a request, or null for an id that is not a wallet detail id. */
    JSONObject answer(String id, Map<String, String> params, String ctn) throws Exception {
        if (id.equals("VMQ19")) {
            JSONArray contents = new JSONArray();
            JSONArray cards = server.catalog.optJSONArray("directCards");
            String search = value(params, "SearchKeyEncoding");
            for (int i = 0; cards != null && i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                if (search.isEmpty() || card.optString("CardName").contains(search)) {
                    contents.put(fill(card, LIST_CARD_KEYS));
                }
            }
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, contents)));
        }
        if (id.equals("VMA06") || id.equals("VCA04")) {
            return registerHandEntered(id, params);
        }
        if (CARD_IDS.contains(id)) {
            return cardReply(id, params, ctn);
        }
        if (id.equals("VCA08")) {
            // A coupon used at the counter: the caller's wallet notes it, and its detail says so.
            JSONObject coupon = item("coupons", params);
            if (coupon == null || !owns(ctn, "coupons", coupon, "CouponId")) {
                return SgwServer.row(id, "404", "The coupon is not in the wallet", null);
            }
            server.walletOf(ctn, "usedCoupons").put(coupon.getString("CouponId"));
            return SgwServer.row(id, "200", "OK", null);
        }
        if (id.equals("VCQ13") || id.equals("VCQ15")) {
            JSONObject coupon = item("coupons", params);
            if (coupon == null) {
                return SgwServer.row(id, "404", "No such coupon", null);
            }
            if (id.equals("VCQ13")) {
                return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", manual(coupon)));
            }
            // The key is the one the caller holds the coupon under (the wallet list's or the download's).
            JSONObject detail = fill(coupon, COUPON_KEYS).put("Owner", owns(ctn, "coupons", coupon, "CouponId") ? "10" : "20")
                    .put("UseYn", owns(ctn, "usedCoupons", coupon, "CouponId") ? "Y" : "N")
                    .put("CouponKey", value(params, "CouponKey"))
                    .put("ImageUrlList", coupon.optJSONArray("ImageUrlList")).put("ThumbnailUrlList", coupon.optJSONArray("ThumbnailUrlList"));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
        }
        if (STAMP_IDS.contains(id)) {
            return stampReply(id, params, ctn);
        }
        return null;
    }

    private JSONObject cardReply(String id, Map<String, String> params, String ctn) throws Exception {
        if (id.equals("VMQ21")) {
            String noticeId = value(params, "NoticeId");
            JSONArray cards = server.catalog.getJSONArray("cards");
            for (int i = 0; i < cards.length(); i++) {
                JSONArray notices = cards.getJSONObject(i).optJSONArray("Notices");
                for (int j = 0; notices != null && j < notices.length(); j++) {
                    if (notices.getJSONObject(j).optString("NoticeId").equals(noticeId)) {
                        return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", notices.getJSONObject(j)));
                    }
                }
            }
            return SgwServer.row(id, "404", "No such notice", null);
        }
        JSONObject card = item("cards", params);
        if (card == null) {
            return SgwServer.row(id, "404", "No such card", null);
        }
        String owner = owns(ctn, "cards", card, "CardId") ? "10" : "20";
        if (id.equals("VMQ07") || id.equals("VMQ02")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", fill(card, CARD_KEYS).put("Owner", owner)));
        }
        if (id.equals("VMQ20")) {
            JSONArray notices = card.optJSONArray("Notices");
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, notices == null ? new JSONArray() : notices)));
        }
        if (id.equals("VMQ22")) {
            JSONArray contents = new JSONArray();
            JSONArray coupons = server.catalog.getJSONArray("coupons");
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject coupon = coupons.getJSONObject(i);
                if (coupon.optString("CardId").equals(card.getString("CardId"))) {
                    contents.put(fill(coupon, COUPON_KEYS).put("Owner", owns(ctn, "coupons", coupon, "CouponId") ? "10" : "20"));
                }
            }
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, contents)));
        }
        if (id.equals("VMQ24")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", manual(card)));
        }
        if (id.equals("VGQ51")) {
            JSONArray events = card.optJSONArray("Events");
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, events == null ? new JSONArray() : events)));
        }
        if (id.equals("VMQ08")) {
            // The history rows repeat the card's point figures in the list's attribute.
            JSONObject attribute = new JSONObject();
            for (String key : POINT_ATTRIBUTE_KEYS) {
                attribute.put(key, card.optString(key));
            }
            JSONArray points = card.optJSONArray("Points");
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(attribute, points == null ? new JSONArray() : points)));
        }
        if (id.equals("VBQ01")) {
            JSONArray brands = new JSONArray().put(new JSONObject().put("BrandId", card.optString("StoreId"))
                    .put("BrandName", card.optString("StoreName")).put("ThumbnailUrl", card.optString("ThumbnailUrl")));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("List", SgwServer.list(null, brands)));
        }
        return null;
    }

    private JSONObject stampReply(String id, Map<String, String> params, String ctn) throws Exception {
        JSONObject stamp = item("stamps", params);
        if (stamp == null) {
            return SgwServer.row(id, "404", "No such stamp card", null);
        }
        String stampId = stamp.getString("StampId");
        boolean owned = owns(ctn, "stamps", stamp, "StampId");
        if (id.equals("VSQ12")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", manual(stamp)));
        }
        if (id.equals("VSA10")) {
            if (!owned) {
                server.walletOf(ctn, "stamps").put(stampId);
            }
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", fill(stamp, STAMP_KEYS)));
        }
        JSONObject counts = server.user(ctn).optJSONObject("stampCounts");
        if (counts == null) {
            counts = new JSONObject();
            server.user(ctn).put("stampCounts", counts);
        }
        int total = Integer.parseInt(counts.optString(stampId, "0"));
        if (id.equals("VSA07")) {
            // The app sends the stamps to add, the count it shows and the store's confirmation
            // number, each encrypted under the request's key (as Time, Lat and Lon).
            int add = Integer.parseInt(LogicCrypto.decrypt(server.requestKey, value(params, "Time")));
            String confirmNo = LogicCrypto.decrypt(server.requestKey, value(params, "Lon"));
            if (!owned) {
                return SgwServer.row(id, "404", "The stamp card is not in the wallet", null);
            }
            if (!confirmNo.equals(stamp.optString("ConfirmNo"))) {
                return SgwServer.row(id, "410", "Wrong store confirmation number", null);
            }
            total += add;
            counts.put(stampId, String.valueOf(total));
            JSONObject detail = new JSONObject().put("TotalCount", String.valueOf(total)).put("UseCount", "0")
                    .put("UnitCount", stamp.optString("UnitCount", "10")).put("CompleteType", stamp.optString("CompleteType"))
                    .put("CouponId", stamp.optString("CouponId"));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
        }
        JSONObject detail = fill(stamp, STAMP_KEYS).put("Owner", owned ? "10" : "20").put("TotalCount", String.valueOf(total))
                .put("UseCount", "0").put("UnitCount", stamp.optString("UnitCount", "10"));
        if (id.equals("VSQ02")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
        }
        if (id.equals("VSQ04")) {
            // One list row per board of UnitCount stamps begun, each with the reward coupon of that board.
            int unit = Integer.parseInt(detail.getString("UnitCount"));
            JSONArray boards = new JSONArray();
            for (int i = 0; i <= total / unit; i++) {
                boards.put(new JSONObject().put("RelationCouponId", "").put("RelationCouponKey", "").put("Owner", "20"));
            }
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail).put("List", SgwServer.list(null, boards)));
        }
        return null;
    }

    /** Confirms each hand-entered card (VMA06) or coupon (VCA04) of the app's {"List":[..]} packet. */
    private JSONObject registerHandEntered(String id, Map<String, String> params) throws Exception {
        String packet = value(params, id.equals("VMA06") ? "RequestPacket" : "Path");
        JSONArray items = packet.isEmpty() ? new JSONArray() : new JSONObject(packet).optJSONArray("List");
        JSONArray contents = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            boolean complete = !item.optString("ContentNo").isEmpty();
            JSONObject result = new JSONObject().put("ImageUrl", "").put("ResultCode", complete ? "00" : "01");
            if (id.equals("VMA06")) {
                result.put("CardId", item.optString("CardId"));
            } else {
                result.put("CouponId", item.optString("CouponId")).put("CouponKey", item.optString("CouponKey"));
            }
            contents.put(result);
        }
        return SgwServer.row(id, "200", "OK", new JSONObject().put("List", new JSONObject().put("Contents", contents)));
    }

    private JSONObject item(String kind, Map<String, String> params) throws Exception {
        for (String value : SgwServer.idParams(params)) {
            JSONObject item = server.find(kind, value);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private boolean owns(String ctn, String kind, JSONObject item, String idKey) throws Exception {
        List<String> ids = server.wallet(ctn, kind);
        return ids.contains(item.getString(idKey));
    }

    /** How to use an item, as the manual ids (VMQ24, VCQ13, VSQ12) answer it. */
    private static JSONObject manual(JSONObject item) throws Exception {
        return new JSONObject().put("Type", "10").put("Manual", item.optString("Manual"))
                .put("Caution", item.optString("Caution")).put("ImageUrl", item.optString("ImageUrl"))
                .put("UsePlace", item.optString("UsePlace")).put("SimpleDesc", item.optString("SimpleDesc"));
    }

    /** A copy of the item with the given keys present ("" where the catalog has none). */
    private static JSONObject fill(JSONObject item, String[] keys) throws Exception {
        JSONObject copy = new JSONObject();
        for (Iterator<String> it = item.keys(); it.hasNext();) {
            String key = it.next();
            if (!(item.get(key) instanceof JSONArray)) {
                copy.put(key, item.get(key));
            }
        }
        for (String key : keys) {
            if (!copy.has(key)) {
                copy.put(key, "");
            }
        }
        return copy;
    }

    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }
}
