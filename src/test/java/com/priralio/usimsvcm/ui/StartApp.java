package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app the way a phone does, on a fresh install: the replacement server from stubs/ runs
 * on 127.0.0.1 and the app's own settings point at it, the launcher that the manifest names is
 * started, and from there the app goes its own way. The user's part is played only where the app
 * waits for the user: granting the permissions, joining with the code that arrives by SMS. Each
 * activity reached is printed, and each screen is drawn to target/screens/NN-Name.png when it is
 * left (the guest's wallet also before its menu opens), and the last one at the end.
 *
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class StartApp implements AppHost.Watcher {

    private static final File SCREENS = new File("target/screens");
    private static final long WAIT = 40000;

    private AppHost host;
    private int shots;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        host.watcher = this;
        host.outsideUser = intent -> {
            // On the app's page of the system settings, the user allows what the app asks for.
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
                host.grantPermissions();
            }
        };
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void start() throws Exception {
        say("replacement server on 127.0.0.1:" + host.server.getPort());
        host.launch();

        // A fresh install has no permissions yet: the app asks for them, and the user allows them
        // on the system settings page it opens.
        PermissionActivity permission = host.waitForTop(PermissionActivity.class, WAIT);
        click(permission.findViewById(R.id.btn_permission_request));
        click(permission.permissionDialog.findViewById(R.id.popup_container_btn_3));

        // Not a member yet: the wallet opens for a guest. The user closes the first-run guide and
        // joins from the menu.
        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        DatabaseManager db = DatabaseManager.getSingleton(main);
        say("logged in: member status " + db.getMemberStatus() + ", line " + db.getCarrier() + "/" + db.getLTE3G()
                + ", mobile-card service " + db.getTsmServiceYn() + ", USIM " + db.getUiccId());
        click(main.findViewById(R.id.main_tutorial_layout_start));
        shot(main);
        click(main.findViewById(R.id.main_btn_open_menu));
        click(main.findViewById(R.id.button_settingProfile_login));

        // The join: terms, then the phone is proven with the code the server sends by SMS.
        SmartwalletProvisionActivity join = host.waitForTop(SmartwalletProvisionActivity.class, WAIT);
        host.waitFor(() -> join.findViewById(R.id.checks_terms_container).isShown(), WAIT);
        click(join.findViewById(R.id.checks_agree_all_chk));
        click(join.findViewById(R.id.checks_apply_btn));
        host.waitFor(() -> join.findViewById(R.id.info_pg).isShown(), WAIT);
        ((EditText) join.findViewById(R.id.personal_info_name_edit)).setText("Hong Gildong");
        ((EditText) join.findViewById(R.id.personal_info_birth_edit)).setText("19900101");
        click(join.findViewById(R.id.cert_request_btn));
        EditText code = (EditText) join.findViewById(R.id.cert_number_edit);
        host.waitFor(() -> code.length() == 6, WAIT);
        say("code received by SMS: " + code.getText());
        click(join.findViewById(R.id.cert_submit_btn));

        // Joined: the wallet is brought up to date from the server. The user goes back to it.
        MainActivity wallet = host.waitForTop(MainActivity.class, WAIT);
        click(wallet.findViewById(R.id.main_layout_tab1));
        ListView cards = (ListView) wallet.findViewById(R.id.main_my_wallet_listview);
        if (!host.waitFor(() -> !AppHost.memberTitles(cards).isEmpty(), WAIT)) {
            throw new AssertionError("the wallet page shows none of the member's items: " + AppHost.walletTitles(cards));
        }
        say("wallet shows the member's " + AppHost.memberTitles(cards) + ", all rows " + AppHost.walletTitles(cards));
        leaving(wallet);
    }

    private void click(View view) {
        view.performClick();
        host.pump();
    }

    @Override
    public void reached(Activity activity) {
        say("reached " + activity.getClass().getSimpleName());
    }

    @Override
    public void leaving(Activity activity) {
        shot(activity);
    }

    private void shot(Activity activity) {
        try {
            File png = host.screenshot(activity, SCREENS,
                    String.format("%02d-%s", ++shots, activity.getClass().getSimpleName()));
            say("screen of " + activity.getClass().getSimpleName() + ": " + png.getPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
