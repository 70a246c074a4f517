package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The user's side of the wallet screens' tests: the app is started on a phone whose permissions
 * are granted, the user joins (the code comes by SMS from the replacement server) and is on the
 * wallet page, whose items come from the server's wallet of the phone. From there an item is
 * opened the way the user opens it: tapped in the list, it comes up on top, and a tap there opens
 * its detail.
 */
final class WalletPage {

    static final long WAIT = 40000;
    static final File SCREENS = new File("target/screens");

    final AppHost host;
    MainActivity main;

    WalletPage() throws Exception {
        host = new AppHost(true);
    }

    /** Starts the app, joins and returns the wallet page with its list shown. */
    MainActivity open() {
        host.launch();
        MainActivity guest = host.waitForTop(MainActivity.class, WAIT);
        host.waitFor(() -> guest.findViewById(R.id.button_settingProfile_login) != null, WAIT);
        click(guest.findViewById(R.id.button_settingProfile_login));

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
        click(join.findViewById(R.id.cert_submit_btn));

        try {
            main = host.waitForTop(MainActivity.class, WAIT);
        } catch (AssertionError e) {
            // what the join screen shows when it does not finish
            try {
                screenshot(join, "join-unfinished");
            } catch (Exception ignored) {
                // the failure is reported below
            }
            throw e;
        }
        ListView list = list();
        host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount(), WAIT);
        return main;
    }

    ListView list() {
        return (ListView) main.findViewById(R.id.main_my_wallet_listview);
    }

    /** Taps the card or stamp row showing this name, then the item that comes up on top: its detail opens. */
    <T extends Activity> T openItem(String name, Class<T> detail) {
        return openFrom(list(), name, detail);
    }

    /** The same from the coupon list, which the Coupons tab of the wallet shows. */
    <T extends Activity> T openCoupon(String name, Class<T> detail) {
        return openFrom(coupons(name), name, detail);
    }

    /** Taps the row showing this name: the item comes up on top of the page, chosen. */
    void choose(ListView list, String name) {
        int row = shownRow(list, name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        host.pump();
    }

    /** The Coupons tab's list, once it shows the coupon of this name. */
    ListView coupons(String name) {
        click(main.findViewById(R.id.main_mywallet_tab_coupon));
        ListView coupons = (ListView) main.findViewById(R.id.main_my_wallet_expandablelistview);
        host.waitFor(() -> coupons.getAdapter() != null && row(coupons, name) >= 0, WAIT);
        return coupons;
    }

    /** The button of this id on the row showing this name, as the list draws the row. */
    View button(ListView list, String name, int id) {
        return list.getAdapter().getView(shownRow(list, name), null, list).findViewById(id);
    }

    private <T extends Activity> T openFrom(ListView list, String name, Class<T> detail) {
        choose(list, name);
        ViewPager top = (ViewPager) main.findViewById(R.id.main_my_wallet_viewpager);
        View image = null;
        for (int i = 0; i < top.getChildCount() && image == null; i++) {
            View candidate = top.getChildAt(i).findViewById(R.id.image);
            if (candidate != null && Integer.valueOf(top.getCurrentItem()).equals(candidate.getTag())) {
                image = candidate;
            }
        }
        click(image);
        return host.waitForTop(detail, WAIT);
    }

    private static int shownRow(ListView list, String name) {
        int row = row(list, name);
        if (row < 0) {
            throw new AssertionError("no wallet row shows " + name);
        }
        return row;
    }

    private static int row(ListView list, String name) {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), name)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether this view or one inside it shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    void click(View view) {
        view.performClick();
        host.pump();
    }

    /** Lets the screen's own timers run (animations, delayed posts) and the network settle. */
    void settle() {
        host.waitFor(() -> false, 1500);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        host.pump();
    }

    /** Scrolls the screen's scroll view so that the view is at its top, as the user would to see it. */
    void scrollTo(View view) {
        int y = 0;
        View child = view;
        while (child.getParent() instanceof View && !(child.getParent() instanceof android.widget.ScrollView)) {
            y += child.getTop();
            child = (View) child.getParent();
        }
        if (child.getParent() instanceof android.widget.ScrollView) {
            ((android.widget.ScrollView) child.getParent()).scrollTo(0, y + child.getTop());
        }
        host.pump();
    }

    File screenshot(Activity activity, String name) throws Exception {
        return host.screenshot(activity, SCREENS, name);
    }

    void stop() {
        host.stop();
    }
}
