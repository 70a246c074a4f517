package com.priralio.usimsvcm.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;

/**
 * The wallet page (WalletPage: permissions granted, joined) on a phone at the stand-in location,
 * Seoul City Hall, which GPS and the network report; the store, benefit and place screens are
 * opened from there.
 */
final class StorePages {

    static final long WAIT = WalletPage.WAIT;

    final WalletPage wallet;
    final AppHost host;
    MainActivity main;

    StorePages() throws Exception {
        wallet = new WalletPage();
        host = wallet.host;
        Settings.Secure.putInt(host.app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location here = new Location(provider);
            here.setLatitude(37.5662952);
            here.setLongitude(126.9779451);
            here.setAccuracy(10);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
        }
        // The app copies its subway databases into /data/data/PACKAGE/databases, which on the phone
        // is where its databases live.
        File legacy = new File(Environment.getDataDirectory(), "data/" + host.app.getPackageName() + "/databases");
        File databases = host.app.getDatabasePath("x").getParentFile();
        databases.mkdirs();
        legacy.getParentFile().mkdirs();
        if (Files.isSymbolicLink(legacy.toPath())) {
            Files.delete(legacy.toPath());
        } else if (legacy.isDirectory()) {
            for (File old : legacy.listFiles()) {
                old.delete();
            }
            legacy.delete();
        }
        Files.createSymbolicLink(legacy.toPath(), databases.toPath());
    }

    MainActivity open() {
        return main = wallet.open();
    }

    void click(android.view.View view) {
        wallet.click(view);
    }

    void screenshot(android.app.Activity activity, String name) throws Exception {
        wallet.settle();
        wallet.screenshot(activity, name);
    }

    void stop() {
        wallet.stop();
    }
}
