package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import com.priralio.usimsvcm.R;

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
 * left, and the last one at the end.
 *
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class StartApp implements AppHost.Watcher {

    private static final File SCREENS = new File("target/screens");
    private static final long WAIT = 20000;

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

        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        leaving(main);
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
