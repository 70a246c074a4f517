package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.simalliance.openmobileapi.Uicc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * A partner membership issued to the USIM: the wallet's add screen lists the server's cards
 * (VMQ18); "Apply" on one the user does not hold opens its issue page, whose join button (the
 * page's script calls the app's CreatMembership) has the server issue it (VMA05). The card's
 * record is written to the membership applet of the stand-in USIM, the card is kept in the
 * wallet and the server is told (ACK).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class MembershipProvisionTest {

    static final String MEMBERSHIP_APPLET = "D4100000114B54100001010001";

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

    private int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (WalletPage.shows(list.getAdapter().getView(i, null, list), name)) {
                return i;
            }
        }
        return -1;
    }

    /** The add screen's "Apply" on the card of that name opens its issue page. */
    private MembershipProvisionActivity applyFor(String name) throws Exception {
        wallet.click(wallet.main.findViewById(R.id.main_btn_my_wallet_add));
        RecommendCountentListActivity add = wallet.host.waitForTop(RecommendCountentListActivity.class, WalletPage.WAIT);
        ListView cards = (ListView) add.findViewById(R.id.recommend_membership_list_layout_listview);
        assertTrue(wallet.host.waitFor(() -> cards.getAdapter() != null && row(cards, name) >= 0, WalletPage.WAIT));
        wallet.settle();
        wallet.screenshot(add, "membership-recommended");
        int row = row(cards, name);
        View item = cards.getAdapter().getView(row, null, cards);
        View apply = item.findViewById(R.id.iv_select_button);
        assertEquals(View.VISIBLE, apply.getVisibility());
        wallet.click(apply);
        return wallet.host.waitForTop(MembershipProvisionActivity.class, WalletPage.WAIT);
    }

    /** The page's join button with the card's terms agreed to: the page's script calls the app. */
    private static void join(MembershipProvisionActivity issue, String cardId) {
        WebView page = (WebView) issue.findViewById(R.id.webView_home);
        MembershipProvisionJsBridge bridge = (MembershipProvisionJsBridge) shadowOf(page).getJavascriptInterface("android");
        bridge.CreatMembership("CardId=" + cardId + "&YackId=Y01&YackYn=Y");
    }

    /** Whether the server has the card in the phone's wallet. */
    private boolean serverWalletHas(String cardId) {
        try {
            return wallet.host.server.wallet("010012345678", "cards").contains(cardId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String ascii(byte[] record) {
        return new String(record, java.nio.charset.StandardCharsets.US_ASCII);
    }

    @Test
    public void cardIssuedToTheUsimJoinsTheWallet() throws Exception {
        // the wallet's membership applet, which the TSM issued to this USIM before
        Uicc.get().install(MEMBERSHIP_APPLET, Uicc.KIND_MEMBERSHIP, null);
        MembershipProvisionActivity issue = applyFor("Book Mall Card");
        WebView page = (WebView) issue.findViewById(R.id.webView_home);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("MembershipId=M002"));
        wallet.settle();
        wallet.screenshot(issue, "membership-provision");

        join(issue, "M002");
        assertTrue(wallet.host.waitFor(issue::isFinishing, WalletPage.WAIT));

        ArrayList rows = DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readMembership, "M002");
        assertEquals(1, rows.size());
        HashMap card = (HashMap) rows.get(0);
        assertEquals("10", card.get("NfcType"));
        TreeMap<Integer, byte[]> records = Uicc.get().records(MEMBERSHIP_APPLET, false);
        assertEquals(1, records.size());
        assertEquals(card.get("ContentNo"), ascii(records.get(1)));
        assertTrue(serverWalletHas("M002"));

        // back from the add screen, the wallet page lists it
        RecommendCountentListActivity add = wallet.host.waitForTop(RecommendCountentListActivity.class, WalletPage.WAIT);
        add.onBackPressed();
        wallet.host.pump();
        wallet.host.waitForTop(MainActivity.class, WalletPage.WAIT);
        assertTrue(wallet.host.waitFor(() -> {
            ListView list = wallet.list();
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
                if (WalletPage.shows(list.getAdapter().getView(i, null, list), "Book Mall Card")) {
                    return true;
                }
            }
            return false;
        }, WalletPage.WAIT));
    }

    @Test
    public void cardTheUsimCannotTakeIsNotKept() throws Exception {
        // no membership applet on this USIM: the card's record cannot be written
        assertNull(Uicc.get().getApplet(MEMBERSHIP_APPLET));
        MembershipProvisionActivity issue = applyFor("Book Mall Card");
        join(issue, "M002");
        assertTrue(wallet.host.waitFor(issue::isFinishing, WalletPage.WAIT));

        // the app tells the server it could not keep the card (ack N), and the server takes it back
        assertTrue(wallet.host.waitFor(() -> !serverWalletHas("M002"), WalletPage.WAIT));
        ArrayList rows = DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readMembership, "M002");
        assertTrue(rows == null || rows.isEmpty());
    }
}
