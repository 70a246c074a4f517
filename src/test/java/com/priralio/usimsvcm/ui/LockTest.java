package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app lock: with a PIN set, the wallet asks for it when it starts and when the user comes back
 * to it from another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LockTest {

    private static final long WAIT = 40000;

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        DatabaseManager db = DatabaseManager.getSingleton(host.app);
        db.setAppPassword(Utility.codecSha512("[1, 2, 3, 4]"));
        db.setPasswordSetting(true);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void thePinIsAskedAtTheStartAndOnReturn() throws Exception {
        host.launch();
        enterPin(host.waitForTop(PasswordCheckActivity.class, WAIT), "1234");
        MainActivity main = host.waitForTop(MainActivity.class, WAIT);

        host.homeAndBack();
        enterPin(host.waitForTop(PasswordCheckActivity.class, WAIT), "1234");
        assertTrue(host.waitFor(() -> host.top() == main, WAIT));
    }

    @Test
    public void aWrongPinKeepsTheLock() throws Exception {
        host.launch();
        PasswordCheckActivity lock = host.waitForTop(PasswordCheckActivity.class, WAIT);
        enterPin(lock, "4321");

        assertTrue(host.top() == lock);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_pwd_error).getVisibility());
        assertEquals("The password is not correct.", ((TextView) lock.findViewById(R.id.tv_pwd_error)).getText().toString());
    }

    private void enterPin(PasswordCheckActivity lock, String pin) {
        int[] keys = { R.id.btn_pwd_num0, R.id.btn_pwd_num1, R.id.btn_pwd_num2, R.id.btn_pwd_num3, R.id.btn_pwd_num4,
                R.id.btn_pwd_num5, R.id.btn_pwd_num6, R.id.btn_pwd_num7, R.id.btn_pwd_num8, R.id.btn_pwd_num9 };
        for (char digit : pin.toCharArray()) {
            lock.findViewById(keys[digit - '0']).performClick();
        }
        host.pump();
    }
}
