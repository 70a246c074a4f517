package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The information screens: terms and info from the left menu, the location terms consent, the
 * service notice shown after the start and the choice of the first tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class InfoScreensTest {

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.launch();
        main = host.waitForTop(MainActivity.class, MenuTests.WAIT);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void termsAndInfoOpenTheLicencesAndPolicyAndCallForTheWithdrawal() {
        MenuTests.menu(host, main, MenuTests.GUEST_MENU_TERMS);
        OptionMenuDetailInfoActivity info = host.waitForTop(OptionMenuDetailInfoActivity.class, MenuTests.WAIT);
        ListView rows = (ListView) info.findViewById(R.id.activity_option_menu_detail_info_lv);
        rows.performItemClick(null, OptionMenuDetailInfoActivity.MENU_OPEN_SOURCE_LICENSE, 0);
        host.pump();
        OptionMenuDetailInfoOpenSourceLicenseActivity licences = host.waitForTop(OptionMenuDetailInfoOpenSourceLicenseActivity.class, MenuTests.WAIT);
        assertTrue(((TextView) licences.findViewById(R.id.activity_option_menu_detail_info_open_source_license_txt_tv)).getText()
                .toString().contains("Apache License, Version 2.0"));
        licences.finish();
        host.pump();

        rows.performItemClick(null, OptionMenuDetailInfoActivity.MENU_PERSONAL_INFO_POLICY, 0);
        host.pump();
        OptionMenuDetailInfoPersonalInfoPolicyActivity policy = host.waitForTop(OptionMenuDetailInfoPersonalInfoPolicyActivity.class, MenuTests.WAIT);
        TextView terms = (TextView) policy.findViewById(R.id.activity_option_menu_detail_info_personal_info_policy_terms_tv);
        assertTrue(host.waitFor(() -> terms.getText().toString().startsWith("1. What we keep"), MenuTests.WAIT));
        policy.finish();
        host.pump();

        rows.performItemClick(null, OptionMenuDetailInfoActivity.MENU_MEMBER_WITHDRAWAL, 0);
        host.pump();
        Activity withdrawal = host.waitForTop(OptionMenuDetailInfoMemberWithdrawalActivity.class, MenuTests.WAIT);
        MenuTests.click(host, withdrawal.findViewById(R.id.activity_option_menu_detail_info_member_withdrawal_call_bt));
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:07000000000", dial.getDataString());
    }

    @Test
    public void appInfoListsTheServersNoticesAndOpensOneWithItsText() {
        MenuTests.menu(host, main, MenuTests.GUEST_MENU_APP_INFO);
        OptionMenuInfomationActivity info = host.waitForTop(OptionMenuInfomationActivity.class, MenuTests.WAIT);
        ExpandableListView notices = (ExpandableListView) info.findViewById(R.id.lvOptionContent);
        assertTrue(host.waitFor(() -> notices.getExpandableListAdapter() != null && notices.getExpandableListAdapter().getGroupCount() == 3, MenuTests.WAIT));
        TextView title = (TextView) notices.getExpandableListAdapter().getGroupView(1, false, null, notices).findViewById(R.id.text_view_title);
        assertEquals("Service check on 2 March", title.getText().toString());

        notices.performItemClick(null, 1, 1);
        host.pump();
        assertTrue(host.waitFor(() -> {
            TextView text = (TextView) notices.getExpandableListAdapter().getChildView(1, 0, true, null, notices).findViewById(R.id.text_view_desc);
            return text.getText().toString().startsWith("The service stops from 02:00");
        }, MenuTests.WAIT));
    }

    @Test
    public void aNewerVersionIsTakenFromTheStoreAfterTheNotice() {
        DatabaseManager.getSingleton(main).setNewestAppVersion("1.1.0");
        MenuTests.menu(host, main, MenuTests.GUEST_MENU_TERMS);
        OptionMenuDetailInfoActivity info = host.waitForTop(OptionMenuDetailInfoActivity.class, MenuTests.WAIT);
        ((ListView) info.findViewById(R.id.activity_option_menu_detail_info_lv)).performItemClick(null, OptionMenuDetailInfoActivity.MENU_UPGRADE_PROGRAM_INFO, 0);
        host.pump();
        OptionMenuDetailInfoUpgradeProgramInfoActivity upgrade = host.waitForTop(OptionMenuDetailInfoUpgradeProgramInfoActivity.class, MenuTests.WAIT);
        assertEquals("1.1.0", ((TextView) upgrade.findViewById(R.id.activity_option_menu_detail_info_upgrade_program_info_txt_newest_version_tv)).getText().toString());

        MenuTests.click(host, upgrade.findViewById(R.id.activity_option_menu_detail_info_upgrade_program_info_txt_upgrade_bt));
        MenuTests.press(host, "upgrade_dialog_minor_message", 1);
        Intent store = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.priralio.usimsvcm", store.getDataString());
    }

    @Test
    public void theCustomerCentreCallsTheCentre() {
        MenuTests.menu(host, main, MenuTests.GUEST_MENU_CUSTOMER_CENTER);
        OptionMenuCustomerCenterActivity centre = host.waitForTop(OptionMenuCustomerCenterActivity.class, MenuTests.WAIT);
        MenuTests.click(host, centre.findViewById(R.id.button_option_menu_customer_center_btn_call));
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:07000000000", dial.getDataString());
    }

    @Test
    public void theLocationTermsAnswerAgreementWithTheirId() {
        host.app.startActivity(new Intent(host.app, LocationServiceProvisionActivity.class)
                .putExtra(LocationServiceProvisionActivity.EXTRA_KEY_LOCATION_TERMS_ID, "LT01").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        LocationServiceProvisionActivity terms = host.waitForTop(LocationServiceProvisionActivity.class, MenuTests.WAIT);
        MenuTests.click(host, terms.findViewById(R.id.location_terms_button_agree));

        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertEquals("Y", shadowOf(terms).getResultIntent().getStringExtra("agreeType"));
        assertEquals("LT01", shadowOf(terms).getResultIntent().getStringExtra(LocationServiceProvisionActivity.EXTRA_KEY_LOCATION_TERMS_ID));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theServiceNoticeCanBeHiddenForGood() {
        host.app.startActivity(new Intent(host.app, ServiceIntroductionActivity.class)
                .putExtra("ServiceNoticeDesc", "Stamps now live in the wallet.").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        ServiceIntroductionActivity notice = host.waitForTop(ServiceIntroductionActivity.class, MenuTests.WAIT);
        assertEquals("Stamps now live in the wallet.",
                ((TextView) notice.findViewById(R.id.include_popup_service_info_textview)).getText().toString());
        MenuTests.click(host, notice.findViewById(R.id.include_popup_service_info_check_layout));
        MenuTests.click(host, notice.findViewById(R.id.custom_dialog_bottom_btn));

        assertEquals("Y", DatabaseManager.getSingleton(notice).getServiceNoticeYn());
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void theFirstTabChosenIsKept() {
        DatabaseManager.getSingleton(main).setDefaultMainMenu(1);
        host.app.startActivity(new Intent(host.app, OptionMenuMainTabSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        OptionMenuMainTabSettingActivity tabs = host.waitForTop(OptionMenuMainTabSettingActivity.class, MenuTests.WAIT);
        assertTrue(tabs.findViewById(R.id.option_menu_main_tab_setting_image_check_tab_2).isSelected());

        MenuTests.click(host, tabs.findViewById(R.id.option_menu_main_tab_setting_image_check_tab_1));
        assertTrue(tabs.findViewById(R.id.option_menu_main_tab_setting_image_check_tab_1).isSelected());
        assertEquals(0, DatabaseManager.getSingleton(tabs).getDefaultMainMenu());
    }
}
