package com.priralio.usimsvcm.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.priralio.usimsvcm.R;

/** The user's part that the menu tests share: joining from the wallet's menu. */
public final class MenuTests {

    public static final long WAIT = 40000;

    private MenuTests() {
    }

    /** Starts the app, joins with the code the server sends by SMS and returns the wallet. */
    public static MainActivity join(AppHost host) {
        host.launch();
        return join(host, host.waitForTop(MainActivity.class, WAIT));
    }

    /** Joins from the guest's wallet. */
    static MainActivity join(AppHost host, MainActivity guest) {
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
        host.waitFor(() -> host.top() instanceof MainActivity && host.top() != join, WAIT);
        return host.waitForTop(MainActivity.class, WAIT);
    }

    /** Rows of the left menu's settings list (member list; a guest's lacks the first). */
    static final int MENU_ALARM = 0;
    static final int MENU_NOTICES = 1;
    static final int MENU_TERMS = 4;

    /** Taps a row of the left menu's settings list. */
    static void menu(AppHost host, MainActivity main, int row) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.option_dlg_list);
        main.onChildClick(list, null, 0, row, row);
        host.pump();
    }

    /** Presses the button of the shown dialog with this tag that reports this key. */
    static void press(AppHost host, String dialog, int key) {
        View button = tagged(host.dialog(dialog).getDialog().getWindow().getDecorView(), key);
        click(host, button);
    }

    private static View tagged(View view, int key) {
        if (Integer.valueOf(key).equals(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(AppHost host, View view) {
        view.performClick();
        host.pump();
    }
}
