package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * A gift coupon that comes to a member's phone by MMS: MMSReceiver reads the message from the
 * phone's MMS store, saves the coupon in the wallet and posts a notice; a message that is no
 * coupon is left alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class MmsCouponTest {

    private WalletPage wallet;
    private MmsInbox inbox;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
        wallet.open();
        inbox = MmsInbox.install();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    private HashMap<String, String> coupon(String name) {
        ArrayList<HashMap<String, String>> coupons = DatabaseManager.getSingleton(wallet.host.app).requestDataBase(RequestTypeDb.readCoupon, null);
        for (HashMap<String, String> c : coupons) {
            if (name.equals(c.get("CouponName"))) {
                return c;
            }
        }
        return null;
    }

    private Notification notice() {
        NotificationManager nm = (NotificationManager) wallet.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(0);
    }

    @Test
    public void aCouponMessageIsSavedInTheWallet() throws Exception {
        inbox.deliver(wallet.host.app, "[Gift] A coupon for you\n상품명: Americano Tall\n쿠폰번호: 1234-5678-9012\n"
                + "유효기간: 26.3.2~2026.3.31\n교환처: Coffee Club");

        HashMap<String, String> saved = coupon("Americano Tall");
        assertNotNull(saved);
        assertEquals("123456789012", saved.get("Barcode"));
        assertEquals("202603022359", saved.get("StartDate"));
        assertEquals("202603312359", saved.get("EndDate"));
        Notification n = notice();
        assertNotNull(n);
        assertEquals("com.priralio.usimsvcm", shadowOf(n.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void aMessageWithoutAProductNameIsNoCoupon() throws Exception {
        int before = DatabaseManager.getSingleton(wallet.host.app).requestDataBase(RequestTypeDb.readCoupon, null).size();
        inbox.deliver(wallet.host.app, "Your order\n쿠폰번호: 1234-5678-9012\n유효기간: 2026.3.31");

        assertEquals(before, DatabaseManager.getSingleton(wallet.host.app).requestDataBase(RequestTypeDb.readCoupon, null).size());
        assertNull(notice());
    }

    @Test
    public void theMainThreadIsFreeWhileTheMessageIsAwaited() throws Exception {
        long start = System.nanoTime();
        MmsInbox.push(wallet.host.app); // the message is not in the store yet
        long held = System.nanoTime() - start;
        MmsInbox.awaitReceivers(wallet.host.app);

        assertTrue(held < TimeUnit.SECONDS.toNanos(4)); // the wait alone is 5 s
    }
}
