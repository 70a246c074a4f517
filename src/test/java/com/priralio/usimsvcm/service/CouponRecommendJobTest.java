package com.priralio.usimsvcm.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.priralio.sgwstub.SgwServer;
import com.priralio.sico.SicoZoneJobTest;
import com.priralio.sico.modules.zone.ZoneFileState;
import com.priralio.sico.modules.zone.ZoneUpdateIntentService;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import hosts.HostServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowToast;

/**
 * The context-zone job from CouponRecommendService as the app starts it: both services bound, the
 * zone file loaded, a dwell in a zone sends VAW01 with the zone's interest keyword to the
 * replacement gateway, whose answer (the coupon of that word near the zone) posts the coupon
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.priralio.sico.modules.zone.SicoPhoneStateListener", shadows = SicoZoneJobTest.PostingResultReceiver.class)
public class CouponRecommendJobTest {
    private Application app;
    private HostServer host;
    private SgwServer sgw;

    private String zoneVersion;

    /**
     * The zone gateway's zone (at cell 12345, City Hall) and zone file version; the replacement
     * gateway's data knows zone Z100 there and version 20261217.
     */
    private void setUp(String zoneId, String zoneVersion) throws Exception {
        this.zoneVersion = zoneVersion;
        System.setProperty("robolectric.bindRealServices", "true");
        app = RuntimeEnvironment.getApplication();
        // The permissions the app asks for at its start (Utility.checkAllPermissionGranted).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("LG U+");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number("01012345678");
        List<CellInfo> cells = new ArrayList<CellInfo>();
        cells.add(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(12345).build()).build());
        shadowOf(tm).setAllCellInfo(cells);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        String serviceId = app.getString(R.string.app_service_code);
        String authKey = app.getString(R.string.app_service_key);
        host = HostServer.start();
        host.zoneGateway().addService(serviceId, authKey);
        host.zoneGateway().addZone("12345", zoneId, "01", 1, 37.5665, 126.9780);
        host.zoneGateway().publish(zoneVersion);
        host.interestServer().addService(serviceId, authKey);
        host.interestServer().addZoneKeyword("M1", "coffee", zoneId);
        host.interestServer().publish("Zone", "7");

        // The membership gateway answers VAW01; the app's own setting points it at this port.
        sgw = SgwServer.start(0, new File(SgwServer.DEFAULT_DATA_DIR));

        DatabaseManager settings = DatabaseManager.getSingleton(app);
        settings.setMemberStatus("20");
        settings.setCarrier("L");
        settings.setSicoSetting(1);
        settings.setInterestSetting(1);
        settings.setUserId("user01");
        settings.setSGWServerState(2);
        settings.setSGWServerIpAdd("127.0.0.1");
        settings.setSGWServerPort(sgw.getPort());
    }

    @After
    public void tearDown() {
        sgw.stop();
        host.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    private void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private Intent nextStarted(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    private Location here() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(37.5665);
        location.setLongitude(126.9780);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Starts the service as the app does, loads the zones, and stays in the zone until the dwell. */
    private CouponRecommendService startAndDwell() throws Exception {
        final CouponRecommendService service = Robolectric.buildService(CouponRecommendService.class,
                new Intent(app, CouponRecommendService.class)).create().startCommand(0, 1).get();
        idleUntil("both services bound and interests ready",
                () -> service.sicoService != null && service.interestService != null && service.interestBound);

        Robolectric.buildService(ZoneUpdateIntentService.class, nextStarted(ZoneUpdateIntentService.class))
                .create().startCommand(0, 1);
        final ZoneFileState zoneFile = new ZoneFileState(app);
        idleUntil("zone file loaded", () -> {
            zoneFile.loadLocationFileInfo();
            return zoneVersion.equals(zoneFile.getVersion());
        });

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(here());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        shadowOf(lm).simulateLocation(here());
        return service;
    }

    @Test
    public void dwellInAZoneSendsVaw01WithTheInterestAndPostsTheCouponNotification() throws Exception {
        setUp("Z100", "20261217");
        startAndDwell();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil("coupon notification", () -> shadowOf(notifications).getNotification(3) != null);

        // The gateway's coupon of the word "coffee" near City Hall.
        Notification notification = shadowOf(notifications).getNotification(3);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("InterestCoupon", open.getStringExtra("caller"));
        assertEquals("Z100", open.getStringExtra("zoneId"));
        assertEquals("C001", open.getStringExtra("serviceId"));
        assertEquals("Jung-gu", open.getStringExtra("DownLocation"));
    }

    @Test
    public void aZoneTheGatewayDoesNotKnowIsRefusedWithAToast() throws Exception {
        setUp("Z900", "20261217");
        startAndDwell();
        idleUntil("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such zone [404]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerZoneVersionOnTheServerForcesAZoneUpdate() throws Exception {
        setUp("Z100", "20261101");
        startAndDwell();
        final List<Intent> updates = new ArrayList<Intent>();
        idleUntil("forced zone update", () -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (started.getBooleanExtra("isForced", false)) {
                    updates.add(started);
                }
            }
            return !updates.isEmpty();
        });
        assertEquals(ZoneUpdateIntentService.class.getName(), updates.get(0).getComponent().getClassName());
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(notifications).getNotification(3));
    }
}
