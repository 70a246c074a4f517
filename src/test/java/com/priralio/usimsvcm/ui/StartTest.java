package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
