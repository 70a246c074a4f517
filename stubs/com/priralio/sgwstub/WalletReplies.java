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
 * from the caller's wallet in users.json, and a coupon used at the counter (VCA08, under the key
 * the gateway keeps for the caller, SgwServer.couponKey) is noted there. Stamps used at a store (VSA07) count up in the caller's
 * "stampCounts"; a stamp card taken (VSA10) joins the wallet. Hand-entered cards and coupons
 * (VMA06, VCA04) come as the app's {"List":[..]} packet and each one is confirmed by its id. The
 * add screen's list (VMQ18) offers the catalog's cards and stamp cards; a card issued from it
 * (VMA05) joins the wallet and goes to a record of the USIM's membership applet, noted in the
 * caller's "usimCards", until the phone acks it N. A card's points are looked up on a web page
 * (VIA13).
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

    private static final String[] RECOMMENDED_KEYS = { "ContentType", "Id", "Name", "ViewType", "StoreId", "StoreName",
            "CardNickname", "CardChangeType", "NfcType", "DisplayType", "ThumbnailUrl", "Owner", "StartDate", "EndDate",
            "ConfirmType", "Benefit", "PeriodType", "Period", "NewType", "Description", "StampType", "Tel", "Url",
            "PackageName", "MarketType", "MarketDetail", "BGColor", "LogImgPath", "IsCouponYn", "IsEventYn" };
    private static final String[] ISSUED_CARD_KEYS = { "CardId", "CardName", "CardNickname", "ViewType", "StoreId",
            "StoreName", "CardChangeType", "NfcType", "Barcode", "BarcodeType", "ContentNo", "Apdu", "StartDate", "EndDate",
            "ImageUrl", "ThumbnailUrl", "LinkContentKind", "BGColor", "LogImgPath" };
    /** The membership applet's STORE of a card record (P1 the record, P2 00 cards). */
    static final String STORE_CARD_RECORD = "80E2";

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
        if (id.equals("VMQ18")) {
            return recommended(params, ctn);
        }
        if (id.equals("VMA05")) {
            return issueCard(params, ctn);
        }
        if (id.equals("ACK") && "VMA05".equals(params.get("P2")) && "N".equals(params.get("Ack"))) {
            // The phone could not keep the card it was issued: it leaves the wallet and its record
            // on the USIM is free again. The ack itself is answered as every ack is.
            String cardId = value(params, "Id");
            JSONArray wallet = server.walletOf(ctn, "cards");
            for (int i = wallet.length() - 1; i >= 0; i--) {
                if (wallet.optString(i).equals(cardId)) {
                    wallet.remove(i);
                }
            }
            usimRecords(ctn).remove(cardId);
            return null;
        }
        if (id.equals("VIA13")) {
            // Where the card's points are looked up on the web, with a one-time password for it.
            JSONObject card = server.find("cards", value(params, "MembershipId"));
            if (card == null) {
                return SgwServer.row(id, "404", "No such card", null);
            }
            JSONObject detail = new JSONObject().put("PointSearchURL", "http://{host}/web/points?MembershipId=" + card.getString("CardId"))
                    .put("OTP", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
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
            if (coupon == null || !owns(ctn, "coupons", coupon, "CouponId")
                    || !SgwServer.couponKey(coupon.getString("CouponId"), ctn).equals(value(params, "CouponKey"))) {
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
                    boolean held = owns(ctn, "coupons", coupon, "CouponId");
                    contents.put(fill(coupon, COUPON_KEYS).put("Owner", held ? "10" : "20")
                            .put("CouponKey", held ? SgwServer.couponKey(coupon.getString("CouponId"), ctn) : ""));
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

    /**
     * VMQ18, the cards and stamp cards the wallet's add screen offers: every card and stamp card of
     * the catalog whose name holds the keyword, those in the caller's wallet as owned ("10").
     */
    private JSONObject recommended(Map<String, String> params, String ctn) throws Exception {
        String keyword = value(params, "EncodedKeyword");
        try {
            keyword = java.net.URLDecoder.decode(keyword, "UTF-8").toLowerCase();
        } catch (IllegalArgumentException e) {
            keyword = keyword.toLowerCase();
        }
        JSONArray contents = new JSONArray();
        String[][] kinds = { { "cards", "M", "CardId", "CardName", "SimpleDesc" }, { "stamps", "S", "StampId", "StampName", "RewardGoods" } };
        for (String[] kind : kinds) {
            JSONArray items = server.catalog.optJSONArray(kind[0]);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (!item.optString(kind[3]).toLowerCase().contains(keyword)) {
                    continue;
                }
                JSONObject row = fill(item, RECOMMENDED_KEYS).put("ContentType", kind[1]).put("Id", item.getString(kind[2]))
                        .put("Name", item.optString(kind[3])).put("Description", item.optString(kind[4]))
                        .put("DisplayType", "01").put("Owner", owns(ctn, kind[0], item, kind[2]) ? "10" : "00");
                contents.put(row);
            }
        }
        return SgwServer.row("VMQ18", "200", "OK", new JSONObject().put("List", SgwServer.list(null, contents)));
    }

    /**
     * VMA05, a partner membership issued to the caller: the card joins the wallet and is issued to
     * the phone's USIM (NfcType 10), into the first card record of the membership applet the
     * caller has not been given yet; its Apdu is the STORE of that record with the card's barcode.
     */
    private JSONObject issueCard(Map<String, String> params, String ctn) throws Exception {
        JSONObject card = server.find("cards", value(params, "MembershipId"));
        if (card == null) {
            return SgwServer.row("VMA05", "404", "No such card", null);
        }
        String cardId = card.getString("CardId");
        if (owns(ctn, "cards", card, "CardId")) {
            return SgwServer.row("VMA05", "409", "The card is already in the wallet", null);
        }
        if (!"Y".equals(value(params, "ServiceCodeB"))) {
            return SgwServer.row("VMA05", "412", "The card's terms were not agreed to", null);
        }
        JSONObject records = usimRecords(ctn);
        java.util.Set<Integer> taken = new java.util.HashSet<Integer>();
        for (Iterator<String> it = records.keys(); it.hasNext();) {
            taken.add(records.getInt(it.next()));
        }
        int record = 1;
        while (taken.contains(record)) {
            record++;
        }
        records.put(cardId, record);
        server.walletOf(ctn, "cards").put(cardId);
        String number = card.optString("Barcode");
        StringBuilder data = new StringBuilder();
        for (char c : number.toCharArray()) {
            data.append(String.format("%02X", (int) c));
        }
        String apdu = STORE_CARD_RECORD + String.format("%02X", record) + "00" + String.format("%02X", number.length()) + data;
        JSONObject detail = fill(card, ISSUED_CARD_KEYS).put("NfcType", "10").put("Apdu", apdu).put("ContentNo", number);
        return SgwServer.row("VMA05", "200", "OK", new JSONObject().put("Detail", detail));
    }

    /** The caller's cards on the USIM, by the membership applet record each one is in. */
    private JSONObject usimRecords(String ctn) throws Exception {
        JSONObject records = server.user(ctn).optJSONObject("usimCards");
        if (records == null) {
            records = new JSONObject();
            server.user(ctn).put("usimCards", records);
        }
        return records;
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
