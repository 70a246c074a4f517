package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A stamp card opened from the wallet page shows the stamps the replacement server counts for the
 * phone (3). Stamps are collected at the store: the user taps the next cell and gives the store's
 * confirmation number and the number of stamps, and the count shown is the server's new count.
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
        assertEquals("3", count());
        wallet.screenshot(stamp, "stamp-detail");

        collect("1234", "2");
        wallet.host.waitFor(() -> "5".equals(count()), WalletPage.WAIT);
        assertEquals("5", count());
        wallet.screenshot(stamp, "stamp-detail-collected");
    }

    @Test
    public void aWrongStoreNumberCollectsNothing() throws Exception {
        collect("9999", "2");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("[410]"));
        assertEquals("3", count());
    }
}
