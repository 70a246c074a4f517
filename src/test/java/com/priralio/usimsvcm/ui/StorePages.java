package com.priralio.usimsvcm.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The user's side of the store, benefit and place screens' tests: a phone at the stand-in location
 * (Seoul City Hall, by GPS) with its permissions granted starts the app, joins with the code the
 * replacement server sends by SMS, and is on the wallet page, from where the screens are opened.
 */
final class StorePages {

    static final long WAIT = 40000;
    static final double LAT = 37.5662952;
    static final double LON = 126.9779451;

    final AppHost host;
    MainActivity main;

    StorePages() throws Exception {
        host = new AppHost(true);
        Settings.Secure.putInt(host.app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            Location here = new Location(provider);
            here.setLatitude(LAT);
            here.setLongitude(LON);
            here.setAccuracy(10);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
        }
    }

    /** Starts the app and joins; the wallet page is on top. */
    MainActivity open() {
        host.launch();
        MainActivity guest = host.waitForTop(MainActivity.class, WAIT);
        click(guest.findViewById(R.id.main_tutorial_layout_start));
        click(guest.findViewById(R.id.main_btn_open_menu));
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
        host.waitFor(() -> host.top() instanceof MainActivity && host.top() != join, WAIT);
        main = host.waitForTop(MainActivity.class, WAIT);
        return main;
    }

    void click(View view) {
        view.performClick();
        host.pump();
    }

    /** Lets queued work and short delays run, then draws the screen to target/screens/NAME.png. */
    void screenshot(Activity activity, String name) throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            host.pump();
        }
        host.screenshot(activity, new File("target/screens"), name);
    }

    /** The first view under root that shows this text. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void stop() {
        host.stop();
    }
}
