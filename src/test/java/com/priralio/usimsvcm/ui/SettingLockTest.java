package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomPasswordTextView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The app lock of the settings list: the PIN is typed twice on the lock screen's keyboard, the lock
 * is on, and the app asks for the PIN when the user comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SettingLockTest {

    private AppHost host;
    private SettingLockPasswordInputActivity input;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.launch();
        host.waitForTop(MainActivity.class, MenuTests.WAIT);
        host.app.startActivity(new Intent(host.app, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        SettingActivity settings = host.waitForTop(SettingActivity.class, MenuTests.WAIT);
        tapRow((ListView) settings.findViewById(R.id.setting_layout_listView), 9);
        SettingLockActivity lock = host.waitForTop(SettingLockActivity.class, MenuTests.WAIT);
        tapRow((ListView) lock.findViewById(R.id.setting_lock_layout_listview), 0);
        input = host.waitForTop(SettingLockPasswordInputActivity.class, MenuTests.WAIT);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void thePinIsSetAndThenAskedFor() {
        type("1234");
        type("1234");
        SettingLockActivity lock = host.waitForTop(SettingLockActivity.class, MenuTests.WAIT);
        DatabaseManager db = DatabaseManager.getSingleton(lock);
        assertTrue(db.getPasswordSetting());
        assertEquals(Utility.codecSha512("[1, 2, 3, 4]"), db.getAppPassword());
        assertEquals(lock.getString(R.string.app_lock_success), ShadowToast.getTextOfLatestToast());

        host.homeAndBack();
        PasswordCheckActivity check = host.waitForTop(PasswordCheckActivity.class, MenuTests.WAIT);
        int[] keys = { R.id.btn_pwd_num1, R.id.btn_pwd_num2, R.id.btn_pwd_num3, R.id.btn_pwd_num4 };
        for (int key : keys) {
            check.findViewById(key).performClick();
        }
        host.pump();
        assertTrue(host.waitFor(() -> host.top() == lock, MenuTests.WAIT));
    }

    @Test
    public void theLockCheckOfTheSettingsTakesOnlyTheSetPin() {
        type("1234");
        type("1234");
        host.waitForTop(SettingLockActivity.class, MenuTests.WAIT);
        host.app.startActivity(new Intent(host.app, SettingLockPasswordCheckActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        SettingLockPasswordCheckActivity check = host.waitForTop(SettingLockPasswordCheckActivity.class, MenuTests.WAIT);
        CustomPasswordTextView field = (CustomPasswordTextView) check.findViewById(R.id.pswDigit1);

        enter(field, "4321");
        assertEquals(check.getString(R.string.ErrorPasswordMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        host.waitFor(() -> false, 300);
        enter(field, "1234");
        assertTrue(check.isFinishing());
    }

    /** Another installed app's airplane-mode notice leaves the lock check up; the app's own relay closes it. */
    @Test
    public void onlyTheAppsOwnAirplaneModeNoticeClosesTheLockCheck() throws Exception {
        host.app.startActivity(new Intent(host.app, SettingLockPasswordCheckActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        SettingLockPasswordCheckActivity check = host.waitForTop(SettingLockPasswordCheckActivity.class, MenuTests.WAIT);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        Shadows.shadowOf(host.app.getPackageManager()).installPackage(other);
        host.app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.priralio.usimsvcm.action.AIRPLANE_MODE"));
        host.pump();
        assertFalse(check.isFinishing());

        Settings.System.putInt(host.app.getContentResolver(), "airplane_mode_on", 1);
        host.app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        host.pump();
        assertTrue(check.isFinishing());
    }

    @Test
    public void aConfirmationThatDiffersStartsAgainAndLeavesTheLockOff() {
        type("1234");
        type("4321");
        host.pump();

        assertTrue(host.top() == input);
        assertEquals(input.getString(R.string.ReturnPasswordConfirm), ShadowToast.getTextOfLatestToast());
        assertEquals(input.getString(R.string.createNewPasswordTitle), ((android.widget.TextView) input.findViewById(R.id.titleInputText)).getText().toString());
        assertFalse(DatabaseManager.getSingleton(input).getPasswordSetting());
    }

    @Test
    public void leavingAPasswordChangeAfterAWrongPinKeepsTheLockOn() {
        type("1234");
        type("1234");
        SettingLockActivity lock = host.waitForTop(SettingLockActivity.class, MenuTests.WAIT);
        tapRow((ListView) lock.findViewById(R.id.setting_lock_layout_listview), 1);
        input = host.waitForTop(SettingLockPasswordInputActivity.class, MenuTests.WAIT);
        type("4321");
        input.onBackPressed();
        host.pump();

        assertTrue(host.waitFor(() -> host.top() == lock, MenuTests.WAIT));
        assertTrue(DatabaseManager.getSingleton(lock).getPasswordSetting());
    }

    /** The keyboard types each digit into the lock screen's digit field. */
    private void type(String pin) {
        enter((CustomPasswordTextView) input.findViewById(R.id.inputDigit1), pin);
        host.waitFor(() -> false, 300);
    }

    private static void enter(CustomPasswordTextView field, String pin) {
        for (char digit : pin.toCharArray()) {
            field.onCreateInputConnection(new EditorInfo()).commitText(String.valueOf(digit), 1);
        }
    }

    private void tapRow(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        host.pump();
    }
}
