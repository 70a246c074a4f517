package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The wallet as other apps read it: SmartWalletContentProvider answers queries on the member's
 * cards and coupons, with each row's thumbnail, and refuses what it does not serve.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class WalletProviderTest {

    private static final String WALLET = "content://com.priralio.usimsvcm.ui.database/";

    private WalletPage wallet;
    private ContentResolver otherApp;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
        wallet.open();
        otherApp = wallet.host.app.getContentResolver();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    @Test
    public void anotherAppReadsTheWalletsCardsAndCoupons() throws Exception {
        try (Cursor cards = otherApp.query(Uri.parse(WALLET + "ta_my_membership"), null, null, null, null)) {
            assertEquals(1, cards.getCount());
            cards.moveToFirst();
            assertEquals("Coffee Club Card", cards.getString(cards.getColumnIndexOrThrow("CardName")));
        }
        try (Cursor coupons = otherApp.query(Uri.parse(WALLET + "ta_my_coupon"), new String[] { "CouponName" },
                "CouponId = ?", new String[] { "C001" }, null)) {
            assertEquals(1, coupons.getCount());
            coupons.moveToFirst();
            assertEquals("Americano 1+1", coupons.getString(0));
        }
        assertEquals("vnd.android.cursor.item/ta_my_coupon", otherApp.getType(Uri.parse(WALLET + "ta_my_coupon/1")));
    }

    @Test
    public void aTableTheProviderDoesNotServeIsRefused() {
        try {
            otherApp.query(Uri.parse(WALLET + "ta_user_pass"), null, null, null, null);
            fail("ta_user_pass was served");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("ta_user_pass"));
        }
    }
}
