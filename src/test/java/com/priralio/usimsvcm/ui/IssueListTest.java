package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The coupons the user sent: opened from the wallet's coupon menu, newest order first, and one
 * order in detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class IssueListTest {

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
    public void theSentCouponsAreListedNewestFirstAndOneOpensInDetail() {
        ListView list = sentCoupons();
        assertEquals("20240310000042", text(list, 0, R.id.issue_value));
        assertEquals("20240305000017", text(list, 1, R.id.issue_value));

        OptionMenuIssueListDetailActivity detail = openFirst(list);
        TextView to = (TextView) detail.findViewById(R.id.option_menu_issue_list_detail_received_person_ctv);
        assertTrue(host.waitFor(() -> to.length() > 0, MenuTests.WAIT));
        assertEquals("010 - 5550 - 1234", to.getText().toString());
        assertEquals("1234 - 5678 - 9012", ((TextView) detail.findViewById(R.id.option_menu_issue_list_detail_coupon_bar_code)).getText().toString().trim());
        assertEquals("Cake gift", ((TextView) detail.findViewById(R.id.option_menu_issue_list_detail_coupon_name)).getText().toString());
    }

    @Test
    public void anAfternoonOrderShowsItsHourOfTheDay() {
        OptionMenuIssueListDetailActivity detail = openFirst(sentCoupons());
        TextView date = (TextView) detail.findViewById(R.id.option_menu_issue_list_detail_coupon_date);
        assertTrue(host.waitFor(() -> date.length() > 0, MenuTests.WAIT));
        assertEquals("2024.03.10 14:15", date.getText().toString());
    }

    /** Opens the sent coupons from the main page's menu button and waits for its two rows. */
    private ListView sentCoupons() {
        MainActivity main = MenuTests.join(host);
        MenuTests.click(host, main.findViewById(R.id.main_btn_select_selector));
        OptionMenuIssueListActivity issued = host.waitForTop(OptionMenuIssueListActivity.class, MenuTests.WAIT);
        ListView list = (ListView) issued.findViewById(R.id.option_menu_issue_list_list);
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, MenuTests.WAIT));
        return list;
    }

    private OptionMenuIssueListDetailActivity openFirst(ListView list) {
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        host.pump();
        return host.waitForTop(OptionMenuIssueListDetailActivity.class, MenuTests.WAIT);
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
