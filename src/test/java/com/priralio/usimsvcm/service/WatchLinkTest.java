package com.priralio.usimsvcm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.lge.watch.wman.PeerForWman;
import com.lge.wman.WatchManager;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.service.watch.WatchBundleGettering;
import com.priralio.usimsvcm.ui.IntroActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.ByteUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The watch link as the watch manager drives it: a request from the watch starts
 * WalletMyListenerService, which hands it to WatchBundleGettering, whose answer goes back through
 * Peer.App to the watch manager stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    private Application app;
    private WatchManager watchManager;
    private final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();

    @Before
    public void installWatchManager() {
        app = RuntimeEnvironment.getApplication();
        watchManager = new WatchManager(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PeerForWman.ACTION_PEER_CONTEXT).setPackage(PeerForWman.WMAN_PACKAGE),
                new ComponentName(PeerForWman.WMAN_PACKAGE, WatchManager.class.getName()), watchManager);
    }

    @After
    public void stopServices() {
        for (ServiceController<? extends Service> controller : running.values()) {
            controller.destroy();
        }
    }

    /** Runs the services started so far, as the host would: each intent reaches the service the manifest names. */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                continue; // the bind to the watch manager, which is no service of this app
            }
            Class<? extends Service> type = info.serviceInfo.name.equals(WalletMyListenerService.class.getName())
                    ? WalletMyListenerService.class : WatchBundleGettering.class;
            ServiceController<? extends Service> controller = running.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                running.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, running.size());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SgwVGQ02Entry membership(String cardId, String cardName, String barcode, String thumbnailUrl) {
        SgwVGQ02Entry entry = new SgwVGQ02Entry();
        entry.setValue(SgwVGQ02Entry.FIELD_CARDID, cardId);
        entry.setValue(SgwVGQ02Entry.FIELD_CARDNAME, cardName);
        entry.setValue(SgwVGQ02Entry.FIELD_BARCODE, barcode);
        entry.setValue(SgwVGQ02Entry.FIELD_THUMBNAILURL, thumbnailUrl);
        entry.setValue(SgwVGQ02Entry.FIELD_REGISTERYN, "Y");
        return entry;
    }

    private void addMemberships() {
        DatabaseManager database = DatabaseManager.getSingleton(app);
        database.requestDataBase(RequestTypeDb.insertMembership, membership("M001", "Coffee Club", "1234567890", "http://img.example/m001.png"));
        database.requestDataBase(RequestTypeDb.insertMembership, membership("M002", "Book Store", "9876543210", ""));
    }

    /** Sends a request from the watch and returns the items of the one reply, by their id key. */
    private Map<String, JSONObject> ask(String idKey, String... request) throws Exception {
        Bundle message = new Bundle();
        for (int i = 0; i < request.length; i += 2) {
            message.putString(request[i], request[i + 1]);
        }
        watchManager.deliver(message);
        runStartedServices();

        assertEquals(1, watchManager.sent().size());
        Bundle reply = watchManager.sent().get(0).getExtras();
        assertEquals(message.getString(WatchBundleGettering.REQUEST_TYPE_KEY), reply.getString("RequestType"));
        String[] data = reply.getStringArray(WatchBundleGettering.RESPONSE_DATA_KEY);
        Map<String, JSONObject> items = new HashMap<>();
        for (String item : data) {
            JSONObject content = new JSONObject(new String(Base64.base64Decode(item)));
            items.put(content.getString(idKey), content);
        }
        assertEquals(data.length, items.size());
        return items;
    }

    @Test
    public void membershipListRequestIsAnsweredWithTheCardsOfTheWallet() throws Exception {
        addMemberships();

        Map<String, JSONObject> cards = ask("CardId",
                WatchBundleGettering.REQUEST_TYPE_KEY, WatchBundleGettering.REQUEST_TYPE_REQUEST_MEMBERSHIP_ALL);

        assertEquals(2, cards.size());
        assertEquals("Coffee Club", cards.get("M001").getString("CardName"));
        assertEquals("9876543210", cards.get("M002").getString("Barcode"));
    }

    @Test
    public void membershipRequestAnswersOnlyTheAskedCardsTheWalletHolds() throws Exception {
        addMemberships();

        Map<String, JSONObject> cards = ask("CardId",
                WatchBundleGettering.REQUEST_TYPE_KEY, WatchBundleGettering.REQUEST_TYPE_REQUEST_MEMBERSHIP,
                "CardId", "M002|M404");

        assertEquals(Arrays.asList("M002"), new ArrayList<>(cards.keySet()));
    }

    @Test
    public void couponListShowsMmsCouponsWithoutTheirImageUrl() throws Exception {
        DatabaseManager database = DatabaseManager.getSingleton(app);
        for (String[] coupon : new String[][] {{"C001", "M"}, {"C002", "S"}}) {
            SgwVCA03Entry entry = new SgwVCA03Entry();
            entry.setValue(SgwVCA03Entry.FIELD_COUPONID, coupon[0]);
            entry.setValue(SgwVCA03Entry.FIELD_COUPONKEY, "K" + coupon[0]);
            entry.setValue(SgwVCA03Entry.FIELD_ORIGIN, coupon[1]);
            entry.setValue(SgwVCA03Entry.FIELD_IMAGEURL, "http://img.example/" + coupon[0] + ".png");
            database.requestDataBase(RequestTypeDb.insertCoupon, entry);
        }

        Map<String, JSONObject> coupons = ask("CouponId",
                WatchBundleGettering.REQUEST_TYPE_KEY, WatchBundleGettering.REQUEST_TYPE_REQUEST_COUPON_ALL);

        assertEquals("MMS", coupons.get("C001").getString("ImageUrl"));
        assertEquals("http://img.example/C002.png", coupons.get("C002").getString("ImageUrl"));
        assertEquals("KC002", coupons.get("C002").getString("CouponKey"));
    }

    @Test
    public void thumbnailRequestSendsTheStoredImageOfTheCard() throws Exception {
        addMemberships();
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        DatabaseManager database = DatabaseManager.getSingleton(app);
        database.requestDataBase(RequestTypeDb.insertThumbnailUrlPath, new ArrayList<>(Arrays.asList("http://img.example/m001.png", "/thumbs/m001")));
        HashMap<String, String> stored = new HashMap<>();
        stored.put("FILE_PATH", "/thumbs/m001");
        stored.put("IMAGE_DATA", ByteUtil.byteArrayToHex(png.toByteArray()));
        database.requestDataBase(RequestTypeDb.updateThumbnailImageData, new ArrayList<>(Arrays.asList(stored)));

        Map<String, JSONObject> thumbnails = ask("ServiceId",
                WatchBundleGettering.REQUEST_TYPE_KEY, WatchBundleGettering.REQUEST_TYPE_REQUEST_THUMBNAIL,
                WatchBundleGettering.REQUEST_ITEMTYPE, "M", WatchBundleGettering.REQUEST_SERVICE_ID, "M001");

        JSONObject thumbnail = thumbnails.get("M001");
        assertEquals("Y", thumbnail.getString("ResultYn"));
        assertEquals("M", thumbnail.getString("ItemType"));
        assertTrue(thumbnail.getString("ThumbnailImage").length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a phone does
    public void thumbnailRequestIsAnsweredWhenTheStoredImageDoesNotDecode() throws Exception {
        addMemberships();
        DatabaseManager database = DatabaseManager.getSingleton(app);
        database.requestDataBase(RequestTypeDb.insertThumbnailUrlPath, new ArrayList<>(Arrays.asList("http://img.example/m001.png", "/thumbs/m001")));
        HashMap<String, String> stored = new HashMap<>();
        stored.put("FILE_PATH", "/thumbs/m001");
        stored.put("IMAGE_DATA", ByteUtil.byteArrayToHex("not an image".getBytes()));
        database.requestDataBase(RequestTypeDb.updateThumbnailImageData, new ArrayList<>(Arrays.asList(stored)));

        Map<String, JSONObject> thumbnails = ask("ServiceId",
                WatchBundleGettering.REQUEST_TYPE_KEY, WatchBundleGettering.REQUEST_TYPE_REQUEST_THUMBNAIL,
                WatchBundleGettering.REQUEST_ITEMTYPE, "M", WatchBundleGettering.REQUEST_SERVICE_ID, "M001");

        assertTrue(thumbnails.isEmpty());
    }

    @Test
    public void launchRequestOpensTheIntroForTheWatch() {
        Bundle request = new Bundle();
        request.putString(WatchBundleGettering.REQUEST_TYPE_KEY, WatchBundleGettering.REQUEST_TYPE_REQUEST_LAUNCH_WALLET);
        watchManager.deliver(request);
        runStartedServices();

        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(),
                app.getPackageManager().resolveActivity(launched, 0).activityInfo.name);
        assertEquals("WATCH", launched.getStringExtra("caller"));
        assertEquals("MembershipMenu", launched.getStringExtra("action"));
        assertTrue(watchManager.sent().isEmpty());
    }
}
