package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/**
 * My points: opened from the wallet's floating menu, the joined user's membership cards with the
 * points the server keeps for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TotalPointTest {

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
    public void eachCardShowsAndKeepsItsPointsFromTheServer() {
        MainActivity main = MenuTests.join(host);
        MenuTests.click(host, main.findViewById(R.id.main_btn_my_wallet_point));
        OptionMenuTotalPointActivity points = host.waitForTop(OptionMenuTotalPointActivity.class, MenuTests.WAIT);

        ListView list = (ListView) points.findViewById(R.id.id_pullListView);
        assertTrue(host.waitFor(() -> "1200".equals(pointsOf(list, "Coffee Club Card")), MenuTests.WAIT));
        List<HashMap<String, String>> card = DatabaseManager.getSingleton(points).requestDataBase(RequestTypeDb.readMembership, "M001");
        assertEquals("1200", card.get(0).get("TotalPoint"));
    }

    private static String pointsOf(ListView list, String card) {
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.textView_settingTotalpoint_list_itemName);
            if (name != null && card.contentEquals(name.getText())) {
                return ((TextView) row.findViewById(R.id.textView_settingTotalpoint_list_contents)).getText().toString();
            }
        }
        return null;
    }
}
