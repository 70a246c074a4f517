package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

/**
 * Restarts on a member's phone. A session the server no longer knows: the screen that asked says
 * so, and its restart button sends ACTION_RESTART, on which RestartReceiver closes every screen and
 * starts the app from its launcher, which logs in anew and gets a new session. The phone's own
 * restart: ServiceStartReceiver starts the coupon recommendations again. The user's own restart
 * after the server put an item into the member's wallet: the login says the wallet has waiting
 * items and a new change date, and the start syncs them before the wallet opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class RestartTest {

    private static final String EXPIRED = "00112233445566778899aabbccddeeff";
    private static final String WALLET_CTN = "010012345678";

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
    public void anExpiredSessionRestartsTheAppWhichLogsInAgain() throws Exception {
        DatabaseManager db = DatabaseManager.getSingleton(wallet.host.app);
        db.setTokenKey(EXPIRED);
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        assertTrue(wallet.host.waitFor(() -> wallet.host.dialog("sessionExpiredDialog") != null, WalletPage.WAIT));
        int before = wallet.host.reached.size();

        wallet.click(((CustomDialog) wallet.host.dialog("sessionExpiredDialog")).getDialog().findViewById(R.id.btn_bottom_right));

        MainActivity main = wallet.host.waitForTop(MainActivity.class, WalletPage.WAIT);
        List<String> after = wallet.host.reached.subList(before, wallet.host.reached.size());
        assertEquals("RootActivity", after.get(0));
        assertEquals("IntroActivity", after.get(1));
        assertTrue(detail.isFinishing() || detail.isDestroyed());
        assertFalse(main == wallet.main);
        assertNotNull(db.getTokenKey());
        assertFalse(EXPIRED.equals(db.getTokenKey()));
    }

    @Test
    public void aPhoneRestartStartsTheCouponRecommendationsAgain() {
        while (shadowOf(wallet.host.app).getNextStartedService() != null) {
            // what the start asked for
        }

        // the member has the location service on
        DatabaseManager.getSingleton(wallet.host.app).setSicoSetting(1);
        wallet.host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(wallet.host.app).getNextStartedService();
        assertNotNull(started);
        assertEquals(CouponRecommendService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRestartAfterAnItemWasAddedOnTheServerShowsIt() throws Exception {
        assertFalse(AppHost.memberTitles(wallet.list()).contains("Book Mall Card"));
        wallet.host.server.issue(WALLET_CTN, "cards", "M002");

        // The user leaves the app with the back key and starts it again from the launcher.
        for (int press = 0; press < 5 && wallet.host.top() != null; press++) {
            wallet.host.top().onBackPressed();
            wallet.host.pump();
        }
        assertEquals(null, wallet.host.top());
        wallet.host.launch();

        wallet.main = wallet.host.waitForTop(MainActivity.class, WalletPage.WAIT);
        ListView list = wallet.list();
        assertTrue(wallet.host.waitFor(() -> AppHost.memberTitles(list).contains("Book Mall Card"), WalletPage.WAIT));
        // The wallet changed, so the recommendations were fetched anew: the card is no longer offered.
        assertEquals(1, Collections.frequency(AppHost.walletTitles(list), "Book Mall Card"));
    }
}
