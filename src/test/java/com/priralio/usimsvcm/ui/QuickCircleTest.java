package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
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

    @Test
    public void theCouponGroupTitlesAndTheCirclesBackButtonReadWhole() throws Exception {
        ListView coupons = wallet.coupons("Americano 1+1");
        wallet.settle();
        Bitmap shown = Bitmap.createBitmap(coupons.getWidth(), coupons.getHeight(), Bitmap.Config.ARGB_8888);
        coupons.draw(new Canvas(shown));
        int titles = 0;
        for (int i = 0; i < coupons.getChildCount(); i++) {
            View row = coupons.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.list_item_group_title_text);
            if (title == null) {
                continue;
            }
            titles++;
            // over the title the list shows the row as the row draws itself: the group indicator does not cover it
            Bitmap own = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(own));
            for (int x = title.getLeft(); x < title.getRight(); x++) {
                for (int y = title.getTop(); y < title.getBottom(); y++) {
                    assertEquals(title.getText() + " at " + x, own.getPixel(x, y), shown.getPixel(row.getLeft() + x, row.getTop() + y));
                }
            }
        }
        assertTrue(titles > 0);

        QuickCircleCover.setClosed(wallet.host.app, true);
        wallet.host.open(new Intent(wallet.host.app, QuickCircleViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        QuickCircleViewActivity circle = wallet.host.waitForTop(QuickCircleViewActivity.class, WalletPage.WAIT);
        wallet.settle();
        Button back = (Button) circle.findViewById(R.id.quickcircle_backbutton);
        assertEquals(1, back.getLineCount());
        assertTrue(back.getPaint().measureText("Back") <= back.getWidth() - back.getTotalPaddingLeft() - back.getTotalPaddingRight());
        assertTrue(back.getLayout().getHeight() <= back.getHeight() - back.getTotalPaddingTop() - back.getTotalPaddingBottom());
    }
}
