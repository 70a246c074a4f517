package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.EditText;

import com.priralio.usimsvcm.R;

/** The user's part that the menu tests share: joining from the wallet's menu. */
final class MenuTests {

    static final long WAIT = 40000;

    private MenuTests() {
    }

    /** Starts the app, joins with the code the server sends by SMS and returns the wallet. */
    static MainActivity join(AppHost host) {
        host.launch();
        MainActivity guest = host.waitForTop(MainActivity.class, WAIT);
        click(host, guest.findViewById(R.id.main_tutorial_layout_start));
        click(host, guest.findViewById(R.id.main_btn_open_menu));
        click(host, guest.findViewById(R.id.button_settingProfile_login));

        SmartwalletProvisionActivity join = host.waitForTop(SmartwalletProvisionActivity.class, WAIT);
        host.waitFor(() -> join.findViewById(R.id.checks_terms_container).isShown(), WAIT);
        click(host, join.findViewById(R.id.checks_agree_all_chk));
        click(host, join.findViewById(R.id.checks_apply_btn));
        host.waitFor(() -> join.findViewById(R.id.info_pg).isShown(), WAIT);
        ((EditText) join.findViewById(R.id.personal_info_name_edit)).setText("Hong Gildong");
        ((EditText) join.findViewById(R.id.personal_info_birth_edit)).setText("19900101");
        click(host, join.findViewById(R.id.cert_request_btn));
        EditText code = (EditText) join.findViewById(R.id.cert_number_edit);
        host.waitFor(() -> code.length() == 6, WAIT);
        click(host, join.findViewById(R.id.cert_submit_btn));
        boolean ok = host.waitFor(() -> host.top() instanceof MainActivity && host.top() != join, WAIT);
        if (!ok) { System.out.println("[dbg] toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialogs=" + org.robolectric.shadows.ShadowDialog.getShownDialogs()); try { host.screenshot(join, new java.io.File("target/screens"), "dbg-join"); } catch (Exception e) {} }
        return host.waitForTop(MainActivity.class, WAIT);
    }

    static void click(AppHost host, View view) {
        view.performClick();
        host.pump();
    }
}
