package com.priralio.csi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.priralio.csi.aidl.ICsiInterestService;
import com.priralio.csi.aidl.ICsiInterestServiceCallback;
import com.priralio.csi.common.Util;
import com.priralio.csi.model.ModelInterestZone;
import com.priralio.csi.service.InterestService;
import com.priralio.usimsvcm.R;

import hosts.HostServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterestJobTest {
    private Application app;
    private HostServer host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        app = RuntimeEnvironment.getApplication();
        host = HostServer.start();
        host.interestServer().addService(app.getString(R.string.app_service_code), app.getString(R.string.app_service_key));
        host.interestServer().addZoneKeyword("M1", "coffee", "Z100");
        host.interestServer().addZoneKeyword("M2", "bakery", "Z100");
        host.interestServer().addZoneKeyword("M3", "books", "Z200");
        host.interestServer().publish("Zone", "7");
    }

    @After
    public void tearDown() {
        host.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    static class ReadyRecorder extends ICsiInterestServiceCallback.Stub {
        volatile Boolean isUnbind;

        @Override
        public void onServiceReady(boolean isUnbind) {
            this.isUnbind = isUnbind;
        }
    }

    /** Binds the interest service the way CouponRecommendService does and waits for its ready call. */
    private ICsiInterestService bindAndWaitReady(String authKey, final ReadyRecorder recorder) throws Exception {
        final ICsiInterestService[] bound = new ICsiInterestService[1];
        Intent bind = new Intent(app, InterestService.class)
                .putExtra("serviceId", app.getString(R.string.app_service_code))
                .putExtra("serviceAuthKey", authKey);
        assertTrue(app.bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = ICsiInterestService.Stub.asInterface(service);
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
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (recorder.isUnbind == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("onServiceReady", recorder.isUnbind);
        return bound[0];
    }

    @Test
    public void dictionariesLoadAndZoneGivesItsKeywordsWithTheVersions() throws Exception {
        ReadyRecorder recorder = new ReadyRecorder();
        ICsiInterestService service = bindAndWaitReady(app.getString(R.string.app_service_key), recorder);
        assertEquals(Boolean.FALSE, recorder.isUnbind);

        ModelInterestZone zone = service.getInterestWithZone("Z100");
        assertEquals(Arrays.asList("coffee", "bakery"), zone.getKeywordList());
        assertEquals("Z100", zone.getRequestZoneId());
        assertEquals("2|1|1|1|7", zone.getDictionaryVersions());
        assertEquals(Collections.emptyList(), service.getInterestWithZone("Z999").getKeywordList());
    }

    @Test
    public void wifiOnlyDeviceLoadsTheDictionaries() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ReadyRecorder recorder = new ReadyRecorder();
        ICsiInterestService service = bindAndWaitReady(app.getString(R.string.app_service_key), recorder);
        assertEquals(Boolean.FALSE, recorder.isUnbind);
        assertEquals(Arrays.asList("coffee", "bakery"), service.getInterestWithZone("Z100").getKeywordList());
    }

    @Test
    public void aRoamingPhoneIsSeenAsRoaming() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
        assertTrue(Util.getInstance().isRoming(app));
    }

    @Test
    public void refusedServiceKeyAsksTheClientToUnbind() throws Exception {
        ReadyRecorder recorder = new ReadyRecorder();
        bindAndWaitReady("wrong-key", recorder);
        assertEquals(Boolean.TRUE, recorder.isUnbind);
    }

    @Test
    public void emergencyStopAsksTheClientToUnbind() throws Exception {
        host.interestServer().setEmergencyStop(true);
        ReadyRecorder recorder = new ReadyRecorder();
        bindAndWaitReady(app.getString(R.string.app_service_key), recorder);
        assertEquals(Boolean.TRUE, recorder.isUnbind);
    }
}
