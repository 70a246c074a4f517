package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The search of the wallet's top bar, on the replacement server's catalog and use places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TotalSearchTest {

    private static final long WAIT = 40000;

    private AppHost host;
    private OptionMenuTotalSearchActivity search;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.launch();
        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        MenuTests.click(host, main.findViewById(R.id.main_btn_search));
        search = host.waitForTop(OptionMenuTotalSearchActivity.class, WAIT);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aWordFindsTheCardsCouponsAndStoresNamedByIt() {
        ((EditText) search.findViewById(R.id.search_keyword_et)).setText("coffee");
        MenuTests.click(host, search.findViewById(R.id.use_total_search_layout));

        ListView results = (ListView) search.findViewById(R.id.option_menu_total_search_result_lv);
        assertTrue(host.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0, WAIT));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            View row = results.getAdapter().getView(i, null, results);
            TextView name = (TextView) row.findViewById(R.id.textname);
            shown.append(name != null ? name.getText() : "").append('|');
        }
        assertEquals("|Coffee Club Card||Americano 1+1|", shown.toString());

        HorizontalListView places = (HorizontalListView) search.findViewById(R.id.use_place_list);
        assertTrue(search.findViewById(R.id.use_place_ll).isShown());
        assertEquals(1, places.getAdapter().getCount());
        TextView place = (TextView) places.getAdapter().getView(0, null, places).findViewById(R.id.search_name);
        assertEquals("Coffee Club City Hall", place.getText().toString());
    }

    @Test
    public void showAllListsEveryStoreNamedByTheWordAndOpensOne() {
        // The search offers "show all" past four stores; the server has three, so its intent opens it.
        host.app.startActivity(new Intent(host.app, OptionMenuTotalSearchShowAllActivity.class).putExtra("searchType", "U")
                .putExtra("searchKeyword", "a").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        OptionMenuTotalSearchShowAllActivity all = host.waitForTop(OptionMenuTotalSearchShowAllActivity.class, WAIT);
        GridView grid = (GridView) all.findViewById(R.id.gridview);
        assertTrue(host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, WAIT));
        TextView name = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.text_place_name);
        grid.performItemClick(null, 1, 1);
        Intent place = shadowOf(all).getNextStartedActivity();
        assertEquals(UsePlaceDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals(name.getText().toString(), place.getStringExtra("usePlaceName"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        ((EditText) search.findViewById(R.id.search_keyword_et)).setText("   ");
        MenuTests.click(host, search.findViewById(R.id.use_total_search_layout));

        assertEquals(search.getString(R.string.popup_toast_msg_total_search_empty_keyword), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) search.findViewById(R.id.option_menu_total_search_result_lv)).getAdapter());
    }
}
