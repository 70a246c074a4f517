package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
 * Draws each screen of the left menu and the settings as the joined user sees it, on the
 * replacement server's data: the app is started from the launcher, the user joins, and each screen
 * is opened from the wallet (its menu, search and floating buttons) or, where no code of the app
 * starts it, from its intent. Each one is drawn to target/screens/menu-Name.png.
 *
 * Run: mvn -q test -Dtest=MenuScreens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class MenuScreens {

    private static final File SCREENS = new File("target/screens");
    private static final long WAIT = 40000;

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
    public void draw() throws Exception {
        MainActivity main = MenuTests.join(host);
        OptionMenuTotalSearchActivity search = (OptionMenuTotalSearchActivity) open(new Intent(host.app, OptionMenuTotalSearchActivity.class));
        ((EditText) search.findViewById(R.id.search_keyword_et)).setText("coffee");
        MenuTests.click(host, search.findViewById(R.id.use_total_search_layout));
        shoot();
        close(main);
        draw(new Intent(host.app, OptionMenuTotalSearchShowAllActivity.class).putExtra("searchType", "U").putExtra("searchKeyword", "a"));
        draw(new Intent(host.app, OptionMenuIssueListDetailActivity.class)
                .putExtra(OptionMenuIssueListDetailActivity.INTENT_COUPONID, "G001")
                .putExtra(OptionMenuIssueListDetailActivity.INTENT_COUPONKEY, "GK001-S2"));
        draw(new Intent(host.app, LocationServiceProvisionActivity.class).putExtra(LocationServiceProvisionActivity.EXTRA_KEY_LOCATION_TERMS_ID, "LT01"));
        draw(new Intent(host.app, ServiceIntroductionActivity.class).putExtra("ServiceNoticeDesc", "The wallet now keeps your stamps too."));
        Class<?>[] screens = { OptionMenuTotalPointActivity.class, OptionMenuMyStoreActivity.class,
                OptionMenuFavoriteUsePlaceActivity.class, OptionMenuAlarmUsePlaceActivity.class, OptionMenuIssueListActivity.class,
                OptionMenuNotificationActivity.class, OptionMenuAlarmSettingActivity.class, OptionMenuInfomationActivity.class,
                OptionMenuCustomerCenterActivity.class, OptionMenuDetailInfoActivity.class,
                OptionMenuDetailInfoMemberWithdrawalActivity.class, OptionMenuDetailInfoOpenSourceLicenseActivity.class,
                OptionMenuDetailInfoPersonalInfoPolicyActivity.class, OptionMenuDetailInfoUpgradeProgramInfoActivity.class,
                OptionMenuUserInfoSettingActivity.class, OptionMenuMainTabSettingActivity.class, SettingActivity.class,
                SettingAlarmActivity.class, SettingFAQActivity.class, SettingLicenseActivity.class, SettingLockActivity.class,
                SettingLockPasswordInputActivity.class, SettingLockPasswordCheckActivity.class, SettingNoticeActivity.class,
                SettingPersonalInfoPolicyActivity.class, SettingPersonalInfomanageActivity.class,
                SettingSmartWalletInfoActivity.class, SettingUseIntroductionActivity.class, HiddenMenuActivity.class,
                QuickCircleViewActivity.class };
        for (Class<?> screen : screens) {
            draw(new Intent(host.app, screen));
        }
    }

    /** Opens the screen, draws it and goes back to the wallet. */
    private void draw(Intent intent) throws Exception {
        Activity main = host.top();
        open(intent);
        shoot();
        close(main);
    }

    private void shoot() throws Exception {
        host.waitFor(() -> false, 1500);
        Activity top = host.top();
        System.out.println("[menu] " + host.screenshot(top, SCREENS, "menu-" + top.getClass().getSimpleName()));
    }

    private void close(Activity main) {
        while (host.top() != main && host.top() != null) {
            host.top().finish();
            host.pump();
        }
    }

    private Activity open(Intent intent) {
        host.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        return host.top();
    }
}
