package com.priralio.sico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.DetectedActivity;
import com.priralio.sico.aidl.ISicoCommercialContextService;
import com.priralio.sico.aidl.ISicoCommercialContextServiceCallback;
import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZoneEvent;
import com.priralio.sico.modules.activity.ActivityRecognitionService;
import com.priralio.sico.modules.persistence.ActivityDatabase;
import com.priralio.sico.modules.persistence.LocationDatabase;
import com.priralio.sico.modules.zone.ZoneUpdateIntentService;
import com.priralio.sico.service.SicoActivityService;
import com.priralio.sico.service.SicoCommercialContextService;
import com.priralio.sico.util.TelephonyUtil;
import com.priralio.usimsvcm.R;

import hosts.HostServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.priralio.sico.modules.zone.SicoPhoneStateListener", shadows = SicoZoneJobTest.PostingResultReceiver.class)
public class SicoZoneJobTest {
    /** ResultReceiver as on a phone: it posts the result to its handler, not on the sender's thread. */
    @Implements(ResultReceiver.class)
    public static class PostingResultReceiver {
    }

    private static final int ENTER = SicoZoneEvent.TransitionType.ZONE_TRANSITION_ENTER.toInteger();
    private static final int DWELL = SicoZoneEvent.TransitionType.ZONE_TRANSITION_DWELL.toInteger();
    private Application app;
    private HostServer host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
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

        host = HostServer.start();
        host.zoneGateway().addService(app.getString(R.string.app_service_code), app.getString(R.string.app_service_key));
        host.zoneGateway().addZone("12345", "Z100", "01", 1, 37.5665, 126.9780);
        host.zoneGateway().publish("20261217");
    }

    @After
    public void tearDown() {
        host.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    static class Recorder extends ISicoCommercialContextServiceCallback.Stub {
        final List<SicoPersonalZoneEvent> personalZoneEvents = Collections.synchronizedList(new ArrayList<SicoPersonalZoneEvent>());
        final List<SicoZoneEvent> zoneEvents = Collections.synchronizedList(new ArrayList<SicoZoneEvent>());
        final List<SicoTestContext> contexts = Collections.synchronizedList(new ArrayList<SicoTestContext>());
        int unbindNotices;

        @Override
        public void onZoneTransitionChanged(SicoZoneEvent event) {
            zoneEvents.add(event);
        }

        @Override
        public void onPersonalZoneTransitionChanged(SicoPersonalZoneEvent event) {
            personalZoneEvents.add(event);
        }

        @Override
        public void onTestContextChanged(SicoTestContext context) {
            contexts.add(context);
        }

        @Override
        public void notifyUnbindService() {
            unbindNotices++;
        }
    }

    private void idleUntil(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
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

    /** The next intent started (or bound) for that service class, skipping others. */
    private Intent nextStarted(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Binds the context service the way CouponRecommendService does and registers the recorder. */
    private ISicoCommercialContextService bindContextService(final Recorder recorder) {
        final ISicoCommercialContextService[] bound = new ISicoCommercialContextService[1];
        Intent bind = new Intent(app, SicoCommercialContextService.class)
                .putExtra("serviceId", app.getString(R.string.app_service_code))
                .putExtra("authKey", app.getString(R.string.app_service_key));
        assertTrue(app.bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = ISicoCommercialContextService.Stub.asInterface(service);
                try {
                    bound[0].registerCallback(recorder);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound[0]);
        return bound[0];
    }

    /** Runs the zone update that binding started, until the zone file is in the database. */
    private void runZoneUpdate(final Recorder recorder) throws Exception {
        Robolectric.buildService(ZoneUpdateIntentService.class, nextStarted(ZoneUpdateIntentService.class))
                .create().startCommand(0, 1);
        idleUntil("zone file import", () -> {
            for (SicoTestContext c : new ArrayList<SicoTestContext>(recorder.contexts)) {
                if (String.valueOf(c).contains("imported")) return true;
            }
            return false;
        });
    }

    private Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private void arriveAndStay(Recorder recorder) throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location(37.5665, 126.9780));
        idleUntil("enter", () -> !recorder.zoneEvents.isEmpty());
        assertEquals(ENTER, recorder.zoneEvents.get(0).getZoneTransition());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        shadowOf(lm).simulateLocation(location(37.5665, 126.9780));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void zoneFileLoadsAndLocationInZoneLeadsToDwell() throws Exception {
        Recorder recorder = new Recorder();
        bindContextService(recorder);
        runZoneUpdate(recorder);
        arriveAndStay(recorder);

        idleUntil("dwell", () -> recorder.zoneEvents.size() > 1);
        SicoZoneEvent dwell = recorder.zoneEvents.get(1);
        assertEquals(DWELL, dwell.getZoneTransition());
        assertEquals("Z100", dwell.getTriggeringZone().getZone_id());
        assertEquals("12345", dwell.getTriggeringZone().getCell_id());
        assertEquals("20261217", dwell.getTriggeringZone().getZone_version());
    }

    @Test
    public void theZoneFileIsImportedWithoutTheMainThread() throws Exception {
        bindContextService(new Recorder());
        Robolectric.buildService(ZoneUpdateIntentService.class, nextStarted(ZoneUpdateIntentService.class))
                .create().startCommand(0, 1);
        LocationDatabase database = new LocationDatabase(app);
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (database.getZone(12345) == null && System.nanoTime() < end) {
            Thread.sleep(20); // the main looper is not run here
        }
        assertEquals("Z100", database.getZone(12345).getZone().getZone_id());
    }

    @Test
    public void dwellIsReportedWhenTheActivityServiceIsNotBound() throws Exception {
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, SicoActivityService.class));
        Recorder recorder = new Recorder();
        bindContextService(recorder);
        runZoneUpdate(recorder);
        arriveAndStay(recorder);

        idleUntil("dwell", () -> recorder.zoneEvents.size() > 1);
        assertEquals(DWELL, recorder.zoneEvents.get(1).getZoneTransition());
    }

    @Test
    public void dwellWhileTravellingByVehicleIsDropped() throws Exception {
        final List<Intent> broadcasts = Collections.synchronizedList(new ArrayList<Intent>());
        String action = "com.priralio.sico.service.ACTIVITY_RECOGNITION_DATA_" + app.getString(R.string.app_service_code);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(action));
        Recorder recorder = new Recorder();
        bindContextService(recorder);
        runZoneUpdate(recorder);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location(37.5665, 126.9780));
        idleUntil("enter", () -> !recorder.zoneEvents.isEmpty());

        // The entered zone bound the activity service, which registered for activity updates.
        ActivityRecognition.ActivityRecognitionApi.setActivity(new DetectedActivity(DetectedActivity.IN_VEHICLE, 90));
        // The history exists, as on a phone that has run the app before: the service's thread only adds to it.
        final ActivityDatabase history = new ActivityDatabase(app);
        history.getWritableDatabase();
        Robolectric.buildService(ActivityRecognitionService.class, nextStarted(ActivityRecognitionService.class))
                .create().startCommand(0, 1);
        idleUntil("activity broadcast", () -> !broadcasts.isEmpty());
        assertEquals("in_vehicle", broadcasts.get(0).getStringExtra("activity"));
        assertEquals(app.getPackageName(), broadcasts.get(0).getPackage());
        idleUntil("activity stored", () -> !history.getRecentSicoActivities(120000).getActivities().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        shadowOf(lm).simulateLocation(location(37.5665, 126.9780));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.zoneEvents.size());
    }

    @Test
    public void dailyAlarmUpdateReportsAnEmergencyStopToTheClient() throws Exception {
        host.zoneGateway().setEmergencyStop(true);
        Recorder recorder = new Recorder();
        bindContextService(recorder);
        nextStarted(ZoneUpdateIntentService.class); // the update on binding is left unrun

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(ZoneUpdateIntentService.class, nextStarted(ZoneUpdateIntentService.class))
                .create().startCommand(0, 1);
        idleUntil("unbind notice", () -> recorder.unbindNotices > 0);
    }

    @Test
    public void theDailyAlarmKeepsTheDeviceAwakeForTheUpdate() throws Exception {
        bindContextService(new Recorder());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void personalZoneTakesTheCellsNearItAndAnEntryIsReported() throws Exception {
        Recorder recorder = new Recorder();
        ISicoCommercialContextService service = bindContextService(recorder);
        runZoneUpdate(recorder);

        assertTrue(service.addPersonalZone(37.5670, 126.9785, "501", 0));
        final LocationDatabase database = new LocationDatabase(app);
        idleUntil("near cells stored", () -> database.isAlreadyExistPersonalZoneIDInDB("501"));

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location(37.5665, 126.9780));
        idleUntil("personal zone entry", () -> !recorder.personalZoneEvents.isEmpty());
        SicoPersonalZoneEvent entry = recorder.personalZoneEvents.get(0);
        assertEquals(SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_ENTER.toInteger().intValue(),
                entry.getPersonalZoneTransition());
        assertEquals("501", entry.getTriggeringPersonalZone().getPersonalZone_id());
    }

    @Test
    public void aClientKeepsItsZoneEventsWhenAnotherClientUnregisters() throws Exception {
        Recorder staying = new Recorder();
        bindContextService(staying);
        runZoneUpdate(staying);
        Recorder leaving = new Recorder();
        bindContextService(leaving).unregisterCallback(leaving);

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location(37.5665, 126.9780));
        idleUntil("enter", () -> !staying.zoneEvents.isEmpty());
        assertEquals(ENTER, staying.zoneEvents.get(0).getZoneTransition());
    }

    @Test
    public void aDeviceWithoutMobileDataIsNotRoaming() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(new TelephonyUtil(app).isRoaming());
    }

    @Test
    public void theLastCellIsReadBackFromANewDatabase() {
        LocationDatabase database = new LocationDatabase(app);
        database.insertCellHistory(12345);
        assertEquals("12345", database.getRecentSicoCell().getCell().getCell_id());
    }
}
