package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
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
 * The notices inbox of the left menu: the server's notices, and the text of one when it is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NotificationTest {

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
    public void aNoticeOpensWithItsText() {
        MainActivity main = MenuTests.join(host);
        MenuTests.menu(host, main, MenuTests.MENU_NOTICES);
        OptionMenuNotificationActivity inbox = host.waitForTop(OptionMenuNotificationActivity.class, MenuTests.WAIT);
        ExpandableListView list = (ExpandableListView) inbox.findViewById(R.id.id_exList_notification);
        assertTrue(host.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2, MenuTests.WAIT));
        TextView title = (TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.textView_settingNotifList_title);
        assertEquals("Your coupon expires in 3 days", title.getText().toString());

        list.performItemClick(list.getExpandableListAdapter().getGroupView(0, false, null, list), 0, 0);
        assertTrue(host.waitFor(() -> list.isGroupExpanded(0) && descriptionOf(list).length() > 0, MenuTests.WAIT));
        assertEquals("Use the Coffee Club coupon before it expires.", descriptionOf(list));
    }

    /** The legacy notices of the settings (no code of the app opens them). */
    @Test
    public void theSettingsNoticesOpenOneWithItsTextAndMarkTheCouponNoticesRead() {
        host.launch();
        MainActivity main = host.waitForTop(MainActivity.class, MenuTests.WAIT);
        DatabaseManager db = DatabaseManager.getSingleton(main);
        db.setNoticeRead("N");
        host.app.startActivity(new Intent(host.app, SettingNoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        SettingNoticeActivity notices = host.waitForTop(SettingNoticeActivity.class, MenuTests.WAIT);
        ExpandableListView list = notices.getExpandableListView();
        assertTrue(host.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2, MenuTests.WAIT));
        TextView title = (TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.setting_notice_list_title);
        assertEquals("Your coupon expires in 3 days", title.getText().toString());

        list.performItemClick(null, 0, 0);
        host.pump();
        assertEquals("Y", db.getNoticeRead());
        assertTrue(host.waitFor(() -> "Use the Coffee Club coupon before it expires.".equals(((TextView) list.getExpandableListAdapter()
                .getChildView(0, 0, true, null, list).findViewById(R.id.txv_body_childview)).getText().toString()), MenuTests.WAIT));
    }

    private static String descriptionOf(ExpandableListView list) {
        TextView desc = (TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(R.id.textView_settingNotifDetailList_desc);
        return desc.getText().toString();
    }
}
