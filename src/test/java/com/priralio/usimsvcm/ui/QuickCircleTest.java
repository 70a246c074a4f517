package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priralio.usimsvcm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The member's cards in the round window of the phone's QuickCircle cover (QuickCircleCover): shut,
 * the cover's circle shows the wallet's cards with their barcodes, sized from the cover's own
 * dimens; opened, the circle closes and the app opens on the card it showed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class QuickCircleTest {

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

    @Test
    public void theShutCoverShowsTheCardsInItsCircleAndOpeningItOpensTheCard() throws Exception {
        QuickCircleCover.setClosed(wallet.host.app, true);
        wallet.host.open(new Intent(wallet.host.app, QuickCircleViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        QuickCircleViewActivity circle = wallet.host.waitForTop(QuickCircleViewActivity.class, WalletPage.WAIT);
        wallet.settle();
        wallet.screenshot(circle, "quickcircle");

        // The circle, 340 dp across, centred in the cover's window of 360 dp square at 24 dp from the top.
        View frame = circle.findViewById(R.id.quickcircle_framelayout);
        assertEquals(340, frame.getWidth());
        assertEquals(10, frame.getLeft());
        assertEquals(24 + 10, frame.getTop());
        ViewPager cards = (ViewPager) circle.findViewById(R.id.quickcircle_viewpager);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.quickcircle_viewpager_layout).getVisibility());
        assertEquals(1, cards.getAdapter().getCount());
        assertTrue(WalletPage.shows(cards, "Coffee Club Card"));

        QuickCircleCover.setClosed(wallet.host.app, false);
        wallet.host.pump();
        assertTrue(circle.isFinishing());
        wallet.host.waitForTop(MembershipDetailActivity.class, WalletPage.WAIT);
    }
}
