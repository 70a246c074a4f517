package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A membership card opened from the wallet page: its detail comes from the replacement server
 * (VMQ07 and the notices, coupons and points with it) and shows the card's barcode, which opens
 * full screen when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class MembershipDetailTest {

    private WalletPage wallet;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    @Test
    public void cardDetailShowsBarcodeAndOpensItFullScreen() throws Exception {
        wallet.open();
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        wallet.settle();
        wallet.screenshot(detail, "membership-detail");

        ImageView barcode = (ImageView) detail.findViewById(R.id.imageview_membership_detail_barcode);
        assertTrue(barcode.getDrawable() instanceof BitmapDrawable);
        assertEquals("1", ((TextView) detail.findViewById(R.id.textview_membership_detail_barcode)).getText().toString().trim());
        assertEquals("Coffee Club Card", ((TextView) detail.findViewById(R.id.textview_common_service_name)).getText().toString());

        wallet.click(barcode);
        BarcodeShowActivity full = wallet.host.waitForTop(BarcodeShowActivity.class, WalletPage.WAIT);
        wallet.settle();
        wallet.screenshot(full, "barcode-show");
        assertNotNull(((ImageView) full.findViewById(R.id.barcode_image)).getDrawable());
    }
}
