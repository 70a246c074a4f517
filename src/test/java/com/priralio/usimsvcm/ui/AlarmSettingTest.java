package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The alarm settings of the left menu: the server's consents are shown, and turning the location
 * service off is confirmed, sent to the server and kept, and the coupon service is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AlarmSettingTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void turningTheLocationServiceOffIsConfirmedKeptAndToldToTheCouponService() {
        MainActivity main = MenuTests.join(host);
        MenuTests.menu(host, main, MenuTests.MENU_ALARM);
        OptionMenuAlarmSettingActivity settings = host.waitForTop(OptionMenuAlarmSettingActivity.class, MenuTests.WAIT);
        View location = settings.findViewById(R.id.btn_alarm_setting_location);
        DatabaseManager db = DatabaseManager.getSingleton(settings);
        assertTrue(host.waitFor(() -> Boolean.TRUE.equals(location.getTag()) && db.getSicoSetting() == 1, MenuTests.WAIT));
        assertEquals("3 days before", ((TextView) settings.findViewById(R.id.text_data_select)).getText().toString());
        while (shadowOf(host.app).getNextStartedService() != null) {
        }

        MenuTests.click(host, location);
        MenuTests.press(host, "situatedCognition", 1);

        assertTrue(host.waitFor(() -> db.getSicoSetting() == 2, MenuTests.WAIT));
        assertEquals(Boolean.FALSE, location.getTag());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_interest_setting).getVisibility());
        Intent told = shadowOf(host.app).getNextStartedService();
        assertEquals(CouponRecommendService.class.getName(), told.getComponent().getClassName());
    }

    /** The consents saved are this member's on the server: the settings reopened show them. */
    @Test
    public void reopenedSettingsShowTheConsentsLastSaved() {
        MainActivity main = MenuTests.join(host);
        MenuTests.menu(host, main, MenuTests.MENU_ALARM);
        OptionMenuAlarmSettingActivity settings = host.waitForTop(OptionMenuAlarmSettingActivity.class, MenuTests.WAIT);
        View ad = settings.findViewById(R.id.btn_alarm_setting_ad);
        assertTrue(host.waitFor(() -> Boolean.TRUE.equals(ad.getTag()), MenuTests.WAIT));
        while (shadowOf(host.app).getNextStartedService() != null) {
        }

        MenuTests.click(host, ad);
        MenuTests.press(host, "advertisementNoti", 1);
        assertTrue(host.waitFor(() -> shadowOf(host.app).peekNextStartedService() != null, MenuTests.WAIT));
        MenuTests.click(host, settings.findViewById(R.id.button_header_back));
        MenuTests.menu(host, main, MenuTests.MENU_ALARM);

        assertTrue(host.waitFor(() -> host.top() instanceof OptionMenuAlarmSettingActivity && host.top() != settings
                && host.top().findViewById(R.id.btn_alarm_setting_ad).getTag() != null, MenuTests.WAIT));
        assertEquals(Boolean.FALSE, host.top().findViewById(R.id.btn_alarm_setting_ad).getTag());
        assertEquals(Boolean.TRUE, host.top().findViewById(R.id.btn_alarm_setting_location).getTag());
    }

    /** The legacy alarm settings (no code of the app opens them), saved as the member turns the interest words on. */
    @Test
    public void theLegacyAlarmSettingsAreSavedOnTheServersWordAndToldToTheCouponService() {
        DatabaseManager db = DatabaseManager.getSingleton(MenuTests.join(host));
        db.setSicoSetting(2);
        db.setInterestSetting(1);
        host.app.startActivity(new Intent(host.app, SettingAlarmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        SettingAlarmActivity settings = host.waitForTop(SettingAlarmActivity.class, MenuTests.WAIT);
        View interest = settings.findViewById(R.id.setting_interest_word_button);
        // the server's settings (location on, interest words off) replace the stored ones
        assertTrue(host.waitFor(() -> Boolean.FALSE.equals(interest.getTag()) && db.getInterestSetting() == 2 && db.getSicoSetting() == 1
                && Boolean.TRUE.equals(settings.findViewById(R.id.setting_situated_cognition_button).getTag()), MenuTests.WAIT));
        while (shadowOf(host.app).getNextStartedService() != null) {
        }

        MenuTests.click(host, interest);
        MenuTests.click(host, settings.findViewById(R.id.setting_alram_save_layout));

        assertTrue(host.waitFor(() -> db.getInterestSetting() == 1, MenuTests.WAIT));
        assertEquals(1, db.getSicoSetting());
        assertEquals(settings.getString(R.string.save_noti), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        Intent told = shadowOf(host.app).getNextStartedService();
        assertEquals(CouponRecommendService.class.getName(), told.getComponent().getClassName());
    }
}
