package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Links into the app from outside (a QR code read by the camera, a text, a web page) on a member's
 * phone: the app starts anew through IntroActivity, which reads the caller and what to open from
 * the link, and opens that screen over the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class DeepLinkTest {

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

    private void follow(String link) {
        wallet.host.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        wallet.host.pump();
    }

    @Test
    public void aQrLinkOpensTheCouponItNames() throws Exception {
        follow("usimwallet://wallet?caller=QR&action=Coupon&serviceId=C001");

        CouponDetailActivity coupon = wallet.host.waitForTop(CouponDetailActivity.class, WalletPage.WAIT);
        assertEquals("C001", coupon.getIntent().getStringExtra(CouponDetailActivity.EXTRA_KEY_COUPON_ID));
        int at = wallet.host.reached.lastIndexOf("IntroActivity");
        assertEquals("MainActivity", wallet.host.reached.get(at + 1));
    }
}
