package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden menu chooses the membership gateway that the app's start then logs in to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HiddenMenuTest {

    private AppHost host;
    private HiddenMenuActivity menu;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.app.startActivity(new Intent(host.app, HiddenMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        menu = host.waitForTop(HiddenMenuActivity.class, MenuTests.WAIT);
        MenuTests.click(host, menu.findViewById(R.id.sgw_production_server));
        MenuTests.click(host, menu.findViewById(R.id.sgw_local_server));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theChosenGatewayIsTheOneTheStartLogsInTo() {
        assertEquals(RequestHelper.membershipCommonUseURL, RequestHelper.getMembershipServerURL());

        ((EditText) menu.findViewById(R.id.sgw_ip_edit)).setText("127.0.0.1");
        ((EditText) menu.findViewById(R.id.sgw_port_edit)).setText(String.valueOf(host.server.getPort()));
        MenuTests.click(host, menu.findViewById(R.id.sgw_apply_btn));
        assertEquals("127.0.0.1:" + host.server.getPort(), RequestHelper.getMembershipServerURL());

        menu.finish();
        host.launch();
        MainActivity main = host.waitForTop(MainActivity.class, MenuTests.WAIT);
        assertFalse(DatabaseManager.getSingleton(main).getTokenKey().isEmpty());
    }

    @Test
    public void anAddressWithoutAPortIsNotTaken() {
        ((EditText) menu.findViewById(R.id.sgw_ip_edit)).setText("127.0.0.1");
        ((EditText) menu.findViewById(R.id.sgw_port_edit)).setText("");
        MenuTests.click(host, menu.findViewById(R.id.sgw_apply_btn));

        assertEquals(menu.getString(R.string.sgw_input_step_2), ShadowToast.getTextOfLatestToast());
        assertEquals(RequestHelper.membershipCommonUseURL, RequestHelper.getMembershipServerURL());
    }

    @Test
    public void aPortBeyondAnIntIsNotTaken() {
        ((EditText) menu.findViewById(R.id.sgw_ip_edit)).setText("127.0.0.1");
        ((EditText) menu.findViewById(R.id.sgw_port_edit)).setText("80808080808");
        MenuTests.click(host, menu.findViewById(R.id.sgw_apply_btn));

        assertEquals(menu.getString(R.string.sgw_input_step_2), ShadowToast.getTextOfLatestToast());
        assertEquals(RequestHelper.membershipCommonUseURL, RequestHelper.getMembershipServerURL());
    }
}
