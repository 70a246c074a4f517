package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.priralio.usimsvcm.GCMIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push message on a member's phone: its notification, tapped, goes through the push popup
 * screen and the app's start to the screen the message names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class PushScreenTest {

    private WalletPage wallet;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
        wallet.open();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    /** GCM hands the message to the app's receiver, which starts GCMIntentService; Android runs it. */
    private void push(Intent message) {
        AppHost host = wallet.host;
        while (shadowOf(host.app).getNextStartedService() != null) {
            // what the start asked for is not the push's
        }
        host.app.sendBroadcast(message.setPackage(host.app.getPackageName()).addCategory(host.app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent start = shadowOf(host.app).getNextStartedService(); start != null; start = shadowOf(host.app).getNextStartedService()) {
            if (GCMIntentService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(GCMIntentService.class, start).create().startCommand(0, 1);
            }
        }
        for (int i = 0; i < 50; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        host.pump();
    }

    @Test
    public void aTappedPushNotificationOpensTheCouponItNames() throws Exception {
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("pushVersion", "1.0")
                .putExtra("msgId", "31").putExtra("message", "Your coupon is waiting")
                .putExtra("pushType", "Coupon").putExtra("serviceId", "C001"));
        NotificationManager nm = (NotificationManager) wallet.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(31);
        assertNotNull(n);

        // tapped: the activity manager starts what it names, with no screen waiting for a result
        wallet.host.open(shadowOf(n.contentIntent).getSavedIntent());

        CouponDetailActivity coupon = wallet.host.waitForTop(CouponDetailActivity.class, WalletPage.WAIT);
        assertEquals("C001", coupon.getIntent().getStringExtra(CouponDetailActivity.EXTRA_KEY_COUPON_ID));
        int at = wallet.host.reached.lastIndexOf("WidgetMembershipDetailActivity");
        assertEquals("IntroActivity", wallet.host.reached.get(at + 1));
    }
}
