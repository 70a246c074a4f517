package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * My information: the profile the user gave when joining, and an address and e-mail saved on the
 * server and shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UserInfoTest {

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        main = MenuTests.join(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The legacy settings list (no code of the app opens it), as the member sees it. */
    @Test
    public void theSettingsListOpensTheScreenOfEachRow() {
        Map<String, Class<? extends Activity>> screens = new HashMap<>();
        screens.put(main.getString(R.string.setting_notice), SettingNoticeActivity.class);
        screens.put(main.getString(R.string.use_introduction), SettingUseIntroductionActivity.class);
        screens.put(main.getString(R.string.menu_faq), SettingFAQActivity.class);
        screens.put(main.getString(R.string.app_info_upgrade), SettingSmartWalletInfoActivity.class);
        screens.put(main.getString(R.string.personal_info_policy), SettingPersonalInfoPolicyActivity.class);
        screens.put(main.getString(R.string.personal_info_manage), SettingPersonalInfomanageActivity.class);
        screens.put(main.getString(R.string.setting_alram), SettingAlarmActivity.class);
        screens.put(main.getString(R.string.license_title), SettingLicenseActivity.class);
        host.app.startActivity(new Intent(host.app, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        SettingActivity settings = host.waitForTop(SettingActivity.class, MenuTests.WAIT);
        ListView rows = (ListView) settings.findViewById(R.id.setting_layout_listView);

        int opened = 0;
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            Class<? extends Activity> screen = screens.get((String) rows.getAdapter().getItem(row));
            if (screen != null) {
                rows.performItemClick(null, row, 0);
                host.pump();
                host.waitForTop(screen, MenuTests.WAIT).finish();
                host.pump();
                opened++;
            }
        }
        assertEquals(screens.size(), opened);
    }

    @Test
    public void theProfileIsShownAndTheAddressAndEmailAreSaved() {
        OptionMenuUserInfoSettingActivity info = open();
        assertEquals("Male / Local", text(info, R.id.user_setting_gender_nation));

        ((EditText) info.findViewById(R.id.user_setting_basic_address1)).setText("Seoul Jung-gu Sejong-daero 110");
        ((EditText) info.findViewById(R.id.user_setting_basic_address2)).setText("3rd floor");
        ((EditText) info.findViewById(R.id.user_setting_email_id)).setText("gildong");
        ((EditText) info.findViewById(R.id.user_setting_email_domain)).setText("mail.test");
        MenuTests.click(host, info.findViewById(R.id.user_setting_submit_btn));
        assertTrue(host.waitFor(() -> host.top() == main, MenuTests.WAIT));
        assertEquals(info.getString(R.string.user_setting_popup_message), ShadowToast.getTextOfLatestToast());

        OptionMenuUserInfoSettingActivity again = open();
        assertEquals("Seoul Jung-gu Sejong-daero 110", text(again, R.id.user_setting_basic_address1));
        assertEquals("3rd floor", text(again, R.id.user_setting_basic_address2));
        assertEquals("gildong", text(again, R.id.user_setting_email_id));
        assertEquals("mail.test", text(again, R.id.user_setting_email_domain));
    }

    @Test
    public void anEmailWithoutADomainIsRefused() {
        OptionMenuUserInfoSettingActivity info = open();
        ((EditText) info.findViewById(R.id.user_setting_basic_address1)).setText("Seoul");
        ((EditText) info.findViewById(R.id.user_setting_basic_address2)).setText("1");
        ((EditText) info.findViewById(R.id.user_setting_email_id)).setText("gildong");
        ((EditText) info.findViewById(R.id.user_setting_email_domain)).setText("mail");
        MenuTests.click(host, info.findViewById(R.id.user_setting_submit_btn));

        assertEquals(info.getString(R.string.toast_email_error), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == info);
    }

    @Test
    public void aPinSetHereLocksTheAppOnReturn() {
        OptionMenuUserInfoSettingActivity info = open();
        MenuTests.click(host, info.findViewById(R.id.toggle_button_password));
        PasswordSettingActivity setting = host.waitForTop(PasswordSettingActivity.class, MenuTests.WAIT);
        enterPin(setting, "1357");
        enterPin(setting, "1357");
        assertTrue(host.waitFor(() -> host.top() == info, MenuTests.WAIT));
        assertEquals(info.getString(R.string.password_setting_msg5), ShadowToast.getTextOfLatestToast());

        host.homeAndBack();
        enterPin(host.waitForTop(PasswordCheckActivity.class, MenuTests.WAIT), "1357");
        assertTrue(host.waitFor(() -> host.top() == info, MenuTests.WAIT));
    }

    private void enterPin(android.app.Activity keypad, String pin) {
        int[] keys = { R.id.btn_pwd_num0, R.id.btn_pwd_num1, R.id.btn_pwd_num2, R.id.btn_pwd_num3, R.id.btn_pwd_num4,
                R.id.btn_pwd_num5, R.id.btn_pwd_num6, R.id.btn_pwd_num7, R.id.btn_pwd_num8, R.id.btn_pwd_num9 };
        for (char digit : pin.toCharArray()) {
            keypad.findViewById(keys[digit - '0']).performClick();
        }
        host.pump();
    }

    private OptionMenuUserInfoSettingActivity open() {
        MenuTests.click(host, main.findViewById(R.id.button_settingProfile_addid));
        OptionMenuUserInfoSettingActivity info = host.waitForTop(OptionMenuUserInfoSettingActivity.class, MenuTests.WAIT);
        assertTrue(host.waitFor(() -> "Hong Gildong".equals(text(info, R.id.user_setting_name)), MenuTests.WAIT));
        return info;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
