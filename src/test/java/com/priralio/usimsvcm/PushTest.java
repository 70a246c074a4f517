package com.priralio.usimsvcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.priralio.usimsvcm.ui.AppHost;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Push: the GCM registration the start asks for and a pushed message both reach GCMIntentService
 * through the library's broadcast receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final long WAIT = 20000;

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    /** Runs each start of GCMIntentService that the receiver asked for, as Android would. */
    private int runStartedPushService() {
        int runs = 0;
        for (Intent start = shadowOf(host.app).getNextStartedService(); start != null;
                start = shadowOf(host.app).getNextStartedService()) {
            if (GCMIntentService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(GCMIntentService.class, start).create().startCommand(0, ++runs);
            }
        }
        for (int i = 0; i < 50; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        return runs;
    }

    @Test
    public void theStartRegistersForPushAndTellsTheServer() throws Exception {
        host = new AppHost(true);
        host.launch();
        host.waitForTop(MainActivity.class, WAIT);

        assertEquals(1, runStartedPushService());
        String ctn = Utility.getCTN();
        assertTrue(host.waitFor(() -> {
            try {
                return host.server.registrationId(ctn) != null;
            } catch (Exception e) {
                return false;
            }
        }, WAIT));
        String registrationId = GCMRegistrar.getRegistrationId(host.app);
        assertFalse(registrationId.isEmpty());
        assertEquals(registrationId, host.server.registrationId(ctn));
    }

    @Test
    public void aPushedMessageRaisesTheBadgeAndNotifies() throws Exception {
        host = new AppHost(true);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(host.app.getPackageName())
                .addCategory(host.app.getPackageName())
                .putExtra("pushVersion", "1.0").putExtra("msgId", "42").putExtra("message", "A new coupon is here")
                .putExtra("serviceId", "C100");
        int badge = DatabaseManager.getSingleton(host.app).getBadgeCount();
        host.app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, runStartedPushService());
        assertEquals(badge + 1, DatabaseManager.getSingleton(host.app).getBadgeCount());
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(42);
        assertNotNull(n);
        assertEquals("A new coupon is here", shadowOf(n).getContentText());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WidgetMembershipDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("push_launch", open.getStringExtra("Action"));
        assertEquals("C100", open.getStringExtra("serviceId"));
    }

    @Test
    public void aRichPushWithThePopupViewTypeAlsoOpensThePopup() throws Exception {
        host = new AppHost(true);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(host.app.getPackageName())
                .addCategory(host.app.getPackageName())
                .putExtra("pushVersion", "2.0").putExtra("msgId", "7").putExtra("pushViewType", "3")
                .putExtra("pushTitle", "Weekend sale").putExtra("pushTitleAttr", "1|0|2|FF0000")
                .putExtra("message", "Half price").putExtra("pushMessageAttr", "0|0|1|000000");
        host.app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, runStartedPushService());
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(n);
        assertEquals(R.layout.layout_noti_popup, n.contentView.getLayoutId());
        Intent popup = shadowOf(host.app).getNextStartedActivity();
        assertEquals(WidgetMembershipDetailActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("push_popup", popup.getStringExtra("Action"));
        assertEquals("Half price", popup.getStringExtra("message"));
    }
}
