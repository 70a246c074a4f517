package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * A stamp card opened from the wallet page shows the stamps the replacement server counts for the
 * phone (3). Stamps are collected at the store: the user taps the next cell and gives the store's
 * confirmation number and the number of stamps, and the count shown is the server's new count.
 * A stamp card the wallet's add screen offers is taken from its detail (VSA10) and joins the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class StampDetailTest {

    private WalletPage wallet;
    private StampDetailActivity stamp;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
        wallet.open();
    }

    private void openCoffeeStamp() {
        stamp = wallet.openItem("Coffee stamp", StampDetailActivity.class);
        wallet.host.waitFor(() -> stamp.vsq04List != null && !stamp.vsq04List.isEmpty(), WalletPage.WAIT);
        wallet.settle();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    private String count() {
        return ((SgwVSQ04Entry) stamp.vsq04List.get(0)).getValue("TotalCount");
    }

    /** Taps the cell after the last stamp and gives the store's number and the stamps in the dialog. */
    private void collect(String confirmationNumber, String stamps) {
        GridView grid = (GridView) stamp.findViewById(R.id.grid_view);
        wallet.click(grid.getChildAt(Integer.parseInt(count())).findViewById(R.id.ln_stamp_content));
        assertTrue(stamp.stampDialog.isShowing());
        ((EditText) stamp.stampDialog.findViewById(R.id.confirm_number_edit)).setText(confirmationNumber);
        ((EditText) stamp.stampDialog.findViewById(R.id.confirm_stamp_count_edit)).setText(stamps);
        wallet.click(stamp.stampDialog.findViewById(R.id.confirm_stmap_button));
        wallet.settle();
    }

    @Test
    public void stampsCollectedAtTheStoreAreCountedByTheServer() throws Exception {
        openCoffeeStamp();
        assertEquals("3", count());
        wallet.screenshot(stamp, "stamp-detail");

        collect("1234", "2");
        wallet.host.waitFor(() -> "5".equals(count()), WalletPage.WAIT);
        assertEquals("5", count());
        wallet.screenshot(stamp, "stamp-detail-collected");
    }

    @Test
    public void theCellThatWasNextIsStampedAndOffersNoMoreCollecting() throws Exception {
        openCoffeeStamp();
        collect("1234", "2");
        wallet.host.waitFor(() -> "5".equals(count()), WalletPage.WAIT);
        wallet.settle();

        // cell 4 was the next cell; it now holds a stamp, and a tap on it opens no stamp dialog
        GridView grid = (GridView) stamp.findViewById(R.id.grid_view);
        wallet.click(grid.getChildAt(3).findViewById(R.id.ln_stamp_content));
        assertFalse(stamp.stampDialog.isShowing());
    }

    @Test
    public void aWrongStoreNumberCollectsNothing() throws Exception {
        openCoffeeStamp();
        collect("9999", "2");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("[410]"));
        assertEquals("3", count());
    }

    @Test
    public void stampCardTakenFromTheAddScreenJoinsTheWallet() throws Exception {
        wallet.click(wallet.main.findViewById(R.id.main_btn_my_wallet_add));
        RecommendCountentListActivity add = wallet.host.waitForTop(RecommendCountentListActivity.class, WalletPage.WAIT);
        ListView items = (ListView) add.findViewById(R.id.recommend_membership_list_layout_listview);
        assertTrue(wallet.host.waitFor(() -> row(items, "Tea stamp") >= 0, WalletPage.WAIT));
        int row = row(items, "Tea stamp");
        items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
        wallet.host.pump();
        stamp = wallet.host.waitForTop(StampDetailActivity.class, WalletPage.WAIT);
        Button apply = (Button) stamp.findViewById(R.id.btn_apply_stamp);
        assertTrue(wallet.host.waitFor(apply::isShown, WalletPage.WAIT));
        wallet.settle();
        wallet.screenshot(stamp, "stamp-detail-apply");

        wallet.click(apply);
        // the screen turns into the card's own stamp board, empty so far
        assertTrue(wallet.host.waitFor(() -> stamp.vsq04List != null && !stamp.vsq04List.isEmpty(), WalletPage.WAIT));
        assertEquals("0", count());
        assertEquals(View.GONE, apply.getVisibility());
        boolean saved = false;
        for (Object s : DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readStamp, null)) {
            saved |= "T002".equals(((HashMap) s).get("StampId"));
        }
        assertTrue(saved);
        assertTrue(wallet.host.server.wallet("010012345678", "stamps").contains("T002"));
    }

    private static int row(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (WalletPage.shows(list.getAdapter().getView(i, null, list), name)) {
                return i;
            }
        }
        return -1;
    }
}
