package com.priralio.sgwstub;

import com.priralio.usimsvcm.util.LogicCrypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's membership gateway ("SGW", reached through RequestHelper.requestSgw and
 * DownloadThread), which can't be had. A small HTTP server on 127.0.0.1 that answers
 * POST /NfcSgw.do (form body ActionId=ID1_ID2..&params, as res/values/strings_server.xml builds it)
 * with {"NfcSgw":[{"Header":{..},"Body":{..}}, ..]}, one element per id, the way the app's parsers
 * read it, and serves GET /img/NAME.png thumbnails.
 *
 * Its data lives in data/ beside this file: catalog.json (cards, coupons, stamps, gift and ticket
 * items), users.json (each CTN's user id and wallet), lists.json (which list id shows which kind)
 * and replies/ID.json (the Body of an id that takes nothing from the request). The caller is known
 * by its Ctn header, decrypted with LogicCrypto under the last 16 characters of its TimeToken
 * header, or of its CurTime header before login. VAQ01 issues the token; an unknown token gets
 * Code 307 (session expired). VCA03 adds a coupon to the caller's wallet, the delete ids remove
 * items from it, and the wallet lists (VGQ02, VGQ03, VGQ04, VGU01, VTQ01) show it, each coupon with the key
 * kept for the caller (couponKey). Details (VCA03, VCQ02,
 * VCQ13, VCQ15, VMQ07) come from the catalog item the request names, points (VMQ32) from the caller's
 * cards, and a search (VSQ01) looks for its keyword in the catalog's and the use places' names.
 * Use places (VDQ01, those of the item or brand the request names) and recommended coupons (VCQ23)
 * are those within 5 km of the point the request gives, nearest first (Code 400, no data, when
 * there are none). The store, the benefit page and the use places' details are StoreReplies', the
 * consents and the location terms page ConsentDesk's.
 *
 * Start: SgwServer.start(port, dataDir) from code, or
 * java -cp CLASSPATH com.priralio.sgwstub.SgwServer PORT [DATA_DIR]; then point the app at it with
 * prefs setting1: mSGWServerState=2, mMemberServerIPAdd=127.0.0.1, mMemberServerPort=PORT.
 */
public class SgwServer {

    public static final String DEFAULT_DATA_DIR = "stubs/com/priralio/sgwstub/data";

    /** Ids answered with a header only; the delete ids among them change the wallet. */
    private static final Set<String> NO_BODY = new HashSet<String>(Arrays.asList(
            "ACK", "VCA08", "VCA09", "VCA10", "VGA15", "VGA17", "VGA18", "VGA19", "VDQ05",
            "VIA05", "VIA07", "VIA15", "VMA13", "VMA14", "VSA08", "VSA09", "VTA02", "VTA03", "VGU03"));
    private static final Map<String, String> DELETES = new HashMap<String, String>();
    /** Ids answered with the Detail of one catalog item, named by an …Id parameter. */
    private static final Map<String, String> DETAILS = new HashMap<String, String>();
    static {
        DETAILS.put("VCA03", "coupons");
        DETAILS.put("VCQ02", "coupons");
        DETAILS.put("VCQ13", "coupons");
        DETAILS.put("VCQ15", "coupons");
        DETAILS.put("VMQ07", "cards");
        DELETES.put("VCA09", "coupons");
        DELETES.put("VCA10", "coupons");
        DELETES.put("VGU03", "giftu");
        DELETES.put("VMA13", "cards");
        DELETES.put("VMA14", "cards");
        DELETES.put("VSA09", "stamps");
    }

    /** How far VDQ01, VCQ23 and VAW01 look around the given point. */
    static final double NEAR_METRES = 5000;

    private final HttpServer server;
    private final File dataDir;
    final JSONObject catalog;
    private final JSONObject users;
    private final JSONObject lists;
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private final WalletReplies walletReplies = new WalletReplies(this);
    private final PaymentReplies paymentReplies;
    private final MenuDesk menu;
    private final ConsentDesk consents;
    private final StoreReplies storeReplies;
    private final GiftUShop giftUShop;
    private final ZoneCoupons zoneCoupons;
    private final WalletSync walletSync;
    /** Key of the request being answered: the last 16 characters of its TimeToken (or CurTime). */
    String requestKey;
    private final JoinDesk join = new JoinDesk();
    /** The paths of the thumbnails served, in order. */
    private final List<String> imagesServed = new ArrayList<String>();

    private SgwServer(int port, File dataDir) throws Exception {
        this.dataDir = dataDir;
        catalog = new JSONObject(read(new File(dataDir, "catalog.json")));
        paymentReplies = new PaymentReplies(this, dataDir);
        users = new JSONObject(read(new File(dataDir, "users.json")));
        lists = new JSONObject(read(new File(dataDir, "lists.json")));
        menu = new MenuDesk(this, dataDir);
        consents = new ConsentDesk(this, dataDir);
        storeReplies = new StoreReplies(this, dataDir);
        giftUShop = new GiftUShop(this, storeReplies.store);
        zoneCoupons = new ZoneCoupons(this, dataDir);
        walletSync = new WalletSync(this, lists);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/NfcSgw.do", this::handleSgw);
        server.createContext("/img/", this::handleImage);
        server.createContext("/web/membership_url_location_terms", consents::handleTerms);
        server.start();
    }

    public static SgwServer start(int port, File dataDir) throws Exception {
        return new SgwServer(port, dataDir);
    }

    public static void main(String[] args) throws Exception {
        SgwServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR));
        System.out.println("SGW replacement on 127.0.0.1:" + s.getPort());
    }

    /** The join desk, whose outbox holds the texts sent to phones. */
    public JoinDesk join() {
        return join;
    }

    /** The gift-U shop, whose orders issue gift-U coupons onto this gateway. */
    public GiftUShop giftUShop() {
        return giftUShop;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The ids in the wallet of kind ("cards", "coupons"...) of the user with this CTN. */
    public synchronized List<String> wallet(String ctn, String kind) throws Exception {
        List<String> ids = new ArrayList<String>();
        JSONArray arr = user(ctn).optJSONArray(kind);
        for (int i = 0; arr != null && i < arr.length(); i++) {
            ids.add(arr.optString(i));
        }
        return ids;
    }

    /** Puts a catalog item into the wallet of kind of the user with this CTN on the gateway's side, not through the app. */
    public synchronized void issue(String ctn, String kind, String id) throws Exception {
        walletOf(ctn, kind).put(id);
    }

    /** The key of a coupon in the wallet of the user with this CTN: VCA03 gives it, the wallet lists answer it and VCA08 checks it. */
    static String couponKey(String couponId, String ctn) {
        return "K" + couponId + ctn;
    }

    /** The paths of the thumbnails served so far (GET /img/NAME.png), in order. */
    public synchronized List<String> imagesServed() {
        return new ArrayList<String>(imagesServed);
    }

    /** The push registration id the user's phone last sent (VIA15), or null. */
    public synchronized String registrationId(String ctn) throws Exception {
        return user(ctn).optString("RegistrationId", null);
    }

    private void handleSgw(HttpExchange ex) throws IOException {
        Map<String, String> params = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String host = ex.getRequestHeaders().getFirst("Host");
        JSONArray rows = new JSONArray();
        try {
            rows = answer(params, ex.getRequestHeaders().getFirst("TimeToken"),
                    ex.getRequestHeaders().getFirst("CurTime"), ex.getRequestHeaders().getFirst("Ctn"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = "{\"NfcSgw\":" + rows.toString().replace("{host}", host == null ? "127.0.0.1" : host) + "}";
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        // The gateway is the carrier's own: every line it serves is on carrier L's LTE network.
        ex.getResponseHeaders().add("Lte3g", "LTE");
        ex.getResponseHeaders().add("Carrier", "L");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JSONArray answer(Map<String, String> params, String token, String curTime, String encCtn)
            throws Exception {
        JSONArray rows = new JSONArray();
        String actionId = params.get("ActionId");
        if (actionId == null) {
            return rows;
        }
        String[] ids = actionId.split("_");
        boolean hasToken = token != null && token.length() > 0;
        String keySource = hasToken ? token : curTime;
        if (keySource == null || keySource.length() < 16) {
            return rows;
        }
        requestKey = last16(keySource);
        String ctn = LogicCrypto.decrypt(requestKey, encCtn);
        boolean expired = hasToken && !tokens.containsKey(token) && !ids[0].equals("VAQ01");
        for (String id : ids) {
            if (expired) {
                rows.put(row(id, "307", "Session expired", null));
                continue;
            }
            JSONObject before = walletSync.wallet(ctn);
            rows.put(answerOne(id, params, ctn));
            walletSync.told(ctn, before);
        }
        return rows;
    }

    private JSONObject answerOne(String id, Map<String, String> params, String ctn) throws Exception {
        if (id.equals("VAQ01")) {
            return login(ctn);
        }
        if (id.equals("VAW01")) {
            return zoneCoupons.answer(params);
        }
        if (id.equals("VIA15")) {
            user(ctn).put("RegistrationId", params.get("RegistrationId"));
        }
        JSONObject paymentReply = paymentReplies.answer(id, params, ctn);
        if (paymentReply != null) {
            return paymentReply;
        }
        JSONObject storeReply = storeReplies.answer(id, params, ctn);
        if (storeReply != null) {
            return storeReply;
        }
        JSONObject walletReply = walletReplies.answer(id, params, ctn);
        if (walletReply != null) {
            return walletReply;
        }
        JSONObject menuReply = menu.answer(id, params, ctn);
        if (menuReply != null) {
            return menuReply;
        }
        JSONObject consentReply = consents.answer(id, params, ctn);
        if (consentReply != null) {
            return consentReply;
        }
        JSONObject joined = join.answer(id, params, ctn, user(ctn));
        if (joined != null) {
            return joined;
        }
        if (id.equals("ACK") && params.containsKey("P2")) {
            // An acknowledgement of one message (the coupon and membership issue acks) answers
            // under that message's id, which the app passes second in the ack URL.
            return row(params.get("P2"), "200", "OK", null);
        }
        if (NO_BODY.contains(id)) {
            String kind = DELETES.get(id);
            if (kind != null) {
                JSONArray wallet = walletOf(ctn, kind);
                for (String value : idParams(params)) {
                    for (int i = wallet.length() - 1; i >= 0; i--) {
                        if (wallet.optString(i).equals(value)) {
                            wallet.remove(i);
                        }
                    }
                }
            }
            return row(id, "200", "OK", null);
        }
        if (lists.has(id)) {
            JSONObject spec = lists.getJSONObject(id);
            JSONArray contents = new JSONArray();
            for (String itemId : walletSync.listed(ctn, spec.getString("kind"), params.get("MemberStatus"))) {
                JSONObject item = find(spec.getString("kind"), itemId);
                if (item != null && spec.getString("kind").equals("coupons")) {
                    item = new JSONObject(item.toString()).put("CouponKey", couponKey(itemId, ctn));
                }
                if (item != null) {
                    contents.put(item);
                }
            }
            return row(id, "200", "OK", new JSONObject().put("List", list(spec.optJSONObject("attribute"), contents)));
        }
        if (DETAILS.containsKey(id)) {
            JSONObject item = null;
            for (String value : idParams(params)) {
                item = (item != null) ? item : find(DETAILS.get(id), value);
            }
            if (item == null) {
                return row(id, "404", "No such item", null);
            }
            if (id.equals("VCA03")) {
                JSONArray wallet = walletOf(ctn, "coupons");
                if (!wallet(ctn, "coupons").contains(item.getString("CouponId"))) {
                    wallet.put(item.getString("CouponId"));
                }
                item = new JSONObject(item.toString()).put("CouponKey", couponKey(item.getString("CouponId"), ctn));
            }
            return row(id, "200", "OK", new JSONObject().put("Detail", item));
        }
        if (id.equals("VMQ32")) {
            JSONArray contents = new JSONArray();
            for (String cardId : wallet(ctn, "cards")) {
                contents.put(find("cards", cardId));
            }
            JSONObject attribute = new JSONObject().put("SyncTime", "20240101120000");
            return row(id, "200", "OK", new JSONObject().put("List", list(attribute, contents)));
        }
        if (id.equals("VSQ01")) {
            return search(params.get("EncodedKeyword"), new ArrayList<String>(params.values()).get(2));
        }
        if (id.equals("VDQ01")) {
            return near(id, params, storeReplies.named(places(), params), "UsePlaceLat", "UsePlaceLng", ctn);
        }
        if (id.equals("VCQ23")) {
            return near(id, params, catalog.getJSONArray("coupons"), "UsePlaceLat", "UsePlaceLng", ctn);
        }
        File reply = new File(new File(dataDir, "replies"), id + ".json");
        if (reply.exists()) {
            return row(id, "200", "OK", new JSONObject(read(reply)));
        }
        return row(id, "900", "Not served by the replacement server", null);
    }

    /**
     * VSQ01: the catalog's cards, coupons and gift items and the use places whose names hold the
     * keyword; search type 00 answers all four lists, 01 to 04 one of them.
     */
    private JSONObject search(String keyword, String type) throws Exception {
        String k = keyword == null ? "" : keyword.toLowerCase();
        JSONArray members = new JSONArray();
        JSONArray coupons = new JSONArray();
        JSONArray storeCoupons = new JSONArray();
        JSONArray places = new JSONArray();
        JSONArray items = catalog.getJSONArray("cards");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            if (matches(k, c, "CardName", "StoreName")) {
                members.put(new JSONObject().put("ContentType", "M").put("ContentId", c.getString("CardId"))
                        .put("ContentName", c.getString("CardName")).put("ViewType", c.getString("ViewType"))
                        .put("ImageUrl", c.getString("ImageUrl")));
            }
        }
        items = catalog.getJSONArray("coupons");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            if (matches(k, c, "CouponName", "StoreName")) {
                coupons.put(new JSONObject().put("ContentId", c.getString("CouponId")).put("ContentName", c.getString("CouponName"))
                        .put("UsePlaceName", c.getString("StoreName")).put("StartDate", c.getString("StartDate"))
                        .put("EndDate", c.getString("EndDate")).put("PeriodType", c.getString("PeriodType"))
                        .put("Period", c.getString("Period")).put("ImageUrl", c.getString("ImageUrl")));
            }
        }
        items = catalog.getJSONArray("giftu");
        for (int i = 0; i < items.length(); i++) {
            JSONObject c = items.getJSONObject(i);
            if (matches(k, c, "CouponName", "StoreName")) {
                storeCoupons.put(new JSONObject().put("ContentId", c.getString("GiftUCouponId")).put("ContentName", c.getString("CouponName"))
                        .put("UsePlaceName", c.getString("StoreName")).put("Price", c.getString("Price"))
                        .put("DiscountPrice", c.getString("DiscountPrice")).put("Rate", c.getString("Rate"))
                        .put("StartDate", c.getString("StartDate")).put("EndDate", c.getString("EndDate"))
                        .put("PeriodType", "01").put("Period", "").put("ImageUrl", c.getString("ThumbnailUrl")));
            }
        }
        items = places();
        for (int i = 0; i < items.length(); i++) {
            JSONObject p = items.getJSONObject(i);
            if (matches(k, p, "UsePlaceName")) {
                places.put(new JSONObject().put("PlaceId", p.getString("UsePlaceId")).put("PlaceName", p.getString("UsePlaceName"))
                        .put("ImageUrl", p.getString("ThumbnailUrl")).put("StarPoint", p.getString("StarPoint"))
                        .put("MembershipYn", p.getString("MembershipYn")).put("CouponYn", p.getString("CouponYn"))
                        .put("EventYn", p.getString("EventYn")).put("FavoriteYn", p.getString("FavoriteYn")));
            }
        }
        JSONObject body = new JSONObject().put("SearchType", type);
        body.put("SearchMemberList", list(null, members));
        body.put("SearchCouponList", list(null, coupons));
        body.put("SearchStoreCouponList", list(null, storeCoupons));
        body.put("SearchUsePlaceList", list(null, places));
        return row("VSQ01", "200", "OK", body);
    }

    /** The use places, from replies/VDQ01.json. */
    private JSONArray places() throws Exception {
        return new JSONObject(read(new File(new File(dataDir, "replies"), "VDQ01.json"))).getJSONObject("List").getJSONArray("Contents");
    }

    /**
     * VDQ01 (use places) and VCQ23 (coupons) around the request's Latitude/Longitude (or Lat/Lng):
     * the items within NEAR_METRES, nearest first, each with its Distance in metres; a coupon also
     * with its Owner ("10" when it is in the caller's wallet) and DisplayType.
     */
    private JSONObject near(String id, Map<String, String> params, JSONArray items, String latKey, String lngKey, String ctn)
            throws Exception {
        double lat = number(params.containsKey("Latitude") ? params.get("Latitude") : params.get("Lat"));
        double lng = number(params.containsKey("Longitude") ? params.get("Longitude") : params.get("Lng"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            long d = Math.round(metres(lat, lng, number(item.optString(latKey)), number(item.optString(lngKey))));
            if (d <= NEAR_METRES) {
                item.put("Distance", String.valueOf(d));
                if (item.has("CouponId")) {
                    item.put("Owner", wallet(ctn, "coupons").contains(item.getString("CouponId")) ? "10" : "00");
                    item.put("DisplayType", "01");
                }
                found.add(item);
            }
        }
        if (found.isEmpty()) {
            return row(id, "400", "No data", null);
        }
        found.sort((a, b) -> Long.compare(a.optLong("Distance"), b.optLong("Distance")));
        return row(id, "200", "OK", new JSONObject().put("List", list(null, new JSONArray(found))));
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static boolean matches(String keyword, JSONObject item, String... keys) {
        for (String key : keys) {
            if (item.optString(key).toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject login(String ctn) throws Exception {
        JSONObject user = user(ctn);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), ctn);
        JSONObject d = new JSONObject();
        String[] empty = {"ServiceNoticeId", "ServiceNoticeDesc", "ServiceNoticeImgUrl", "ServiceNoticeTargetContentId",
                "MarketingId", "MarketingTargetType", "MarketingTargetContentType", "MarketingTargetContentId",
                "MarketingDesc", "MarketingImgUrl", "TargetContentName", "TargetLinkType", "TargetLinkWebUrl",
                "TargetLinkAppUrl", "TargetLinkAppType", "TargetLinkAppPackage", "EmergencyDesc",
                "PayServiceVer"};
        for (String key : empty) {
            d.put(key, "");
        }
        d.put("TokenKey", token.toString());
        d.put("Id", LogicCrypto.encrypt(last16(token.toString()), user.optString("UserId")));
        d.put("MemberStatus", user.optString("MemberStatus", "30"));
        d.put("ServiceYackYn", "N");
        d.put("PeakControlYn", "N");
        d.put("AppVer", "1.0.0");
        d.put("EmergencyType", "10");
        d.put("WaitContentKind", walletSync.waitingKinds(ctn));
        d.put("ContentChangeDate", walletSync.changeDate(ctn));
        return row("VAQ01", "200", "OK", new JSONObject().put("Detail", d));
    }

    JSONObject user(String ctn) throws Exception {
        if (!users.has(ctn)) {
            users.put(ctn, new JSONObject().put("UserId", "user" + ctn).put("MemberStatus", "30"));
        }
        return users.getJSONObject(ctn);
    }

    JSONArray walletOf(String ctn, String kind) throws Exception {
        JSONObject user = user(ctn);
        if (!user.has(kind)) {
            user.put(kind, new JSONArray());
        }
        return user.getJSONArray(kind);
    }

    JSONObject find(String kind, String id) throws Exception {
        JSONArray items = catalog.getJSONArray(kind);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            for (Iterator<String> keys = item.keys(); keys.hasNext();) {
                String key = keys.next();
                if (key.endsWith("Id") && item.optString(key).equals(id) && !key.equals("StoreId")) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Values of the request's parameters that name an item (…Id, …ID, …_id), ActionId aside. */
    static List<String> idParams(Map<String, String> params) {
        List<String> values = new ArrayList<String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("ActionId") && e.getKey().toLowerCase().endsWith("id")) {
                values.addAll(Arrays.asList(e.getValue().split(",")));
            }
        }
        return values;
    }

    static JSONObject list(JSONObject attribute, JSONArray contents) throws Exception {
        JSONObject attr = attribute == null ? new JSONObject() : new JSONObject(attribute.toString());
        attr.put("Count", String.valueOf(contents.length()));
        attr.put("TotalCount", String.valueOf(contents.length()));
        attr.put("ContYn", "N");
        attr.put("ContKey", "");
        return new JSONObject().put("@Attribute", attr).put("Contents", contents);
    }

    static JSONObject row(String id, String code, String message, JSONObject body) throws Exception {
        JSONObject header = new JSONObject().put("ActionId", id).put("Code", code).put("Message", message)
                .put("PopupYn", "N").put("PopupTitle", "");
        JSONObject row = new JSONObject().put("Header", header);
        if (body != null) {
            row.put("Body", body);
        }
        return row;
    }

    private void handleImage(HttpExchange ex) throws IOException {
        synchronized (this) {
            imagesServed.add(ex.getRequestURI().getPath());
        }
        byte[] png = Files.readAllBytes(new File(dataDir, "thumbnail.png").toPath());
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png);
        }
    }


    /** The app writes its parameters unencoded, so a '%' that starts no escape stays as it is. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String last16(String s) {
        return s.substring(s.length() - 16);
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
