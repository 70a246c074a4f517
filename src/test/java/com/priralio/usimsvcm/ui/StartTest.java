package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The start: the launcher leads to the intro, which logs in to the server and opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StartTest {

    private static final long WAIT = 40000;

    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void launcherLogsInAndOpensTheWallet() throws Exception {
        host = new AppHost(true);
        host.launch();

        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        assertEquals(Arrays.asList("RootActivity", "IntroActivity", "MainActivity"), host.reached);
        DatabaseManager db = DatabaseManager.getSingleton(main);
        assertFalse(db.getTokenKey().isEmpty());
        assertEquals("walletuser1", db.getUserId());
        host.waitFor(() -> main.findViewById(R.id.main_my_wallet_listview) != null, WAIT);
        assertTrue(main.findViewById(R.id.main_my_wallet_listview).isShown());
    }

    @Test
    public void guestsCouponsTabShowsTheRecommendedCouponsAndTheFreeCouponEntry() throws Exception {
        WalletPage wallet = new WalletPage();
        host = wallet.host;
        host.launch();
        wallet.main = host.waitForTop(MainActivity.class, WAIT);
        ExpandableListView coupons = (ExpandableListView) wallet.coupons("Cafe latte");
        ExpandableListAdapter groups = coupons.getExpandableListAdapter();
        // no bought coupons: the five rows of the first group show the store's recommended coupons
        assertEquals(5, groups.getChildrenCount(0));
        assertTrue(WalletPage.shows(groups.getChildView(0, 4, true, null, coupons), "Book voucher"));
        // no coupons: the second group's row is the free coupon entry
        assertEquals(View.VISIBLE, groups.getChildView(1, 0, true, null, coupons).findViewById(R.id.list_item_child_dummy_head_layout).getVisibility());

        wallet.choose(coupons, "Cafe latte");
        assertEquals("SC01", host.waitForTop(StoreCouponDetailActivity.class, WAIT).getIntent().getStringExtra("coupon_id"));
    }

    @Test
    public void deniedPermissionsBringThePermissionScreenBeforeAnyLogin() throws Exception {
        host = new AppHost(false);
        host.launch();

        host.waitForTop(PermissionActivity.class, WAIT);
        host.waitFor(() -> false, 1000);
        assertTrue(host.top() instanceof PermissionActivity);
        assertEquals("", DatabaseManager.getSingleton(host.app).getTokenKey());
    }

    @Test
    public void unreachableServerClosesTheAppWithAMessage() throws Exception {
        host = new AppHost(true);
        host.server.stop();
        host.launch();

        assertTrue(host.waitFor(() -> host.top() == null, WAIT));
        assertEquals(host.app.getString(R.string.wallet_message_network_connection_error2), ShadowToast.getTextOfLatestToast());
        assertFalse(host.reached.contains("MainActivity"));
    }
}
