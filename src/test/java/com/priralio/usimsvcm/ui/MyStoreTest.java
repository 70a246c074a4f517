package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The joined user's stores that the server keeps (the phone's user has Coffee Club City Hall with
 * an alarm and Book Mall Gwanghwamun as a favourite): a store with an alarm is kept in the app and
 * handed to CouponRecommendService with its place, once the user allows the location service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MyStoreTest {

    private AppHost host;
    private DatabaseManager db;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        main = MenuTests.join(host);
        db = DatabaseManager.getSingleton(host.app);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aStoreWithAnAlarmIsKeptAndWatchedAndAFavouriteIsListed() {
        db.setSicoSetting(1);
        host.app.startActivity(new Intent(host.app, OptionMenuFavoriteUsePlaceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        OptionMenuFavoriteUsePlaceActivity favourites = host.waitForTop(OptionMenuFavoriteUsePlaceActivity.class, MenuTests.WAIT);
        assertTrue(host.waitFor(() -> shows(favourites, R.id.lvContents, R.id.text_view_use_place_name, "Book Mall Gwanghwamun"), MenuTests.WAIT));
        favourites.finish();

        host.app.startActivity(new Intent(host.app, OptionMenuAlarmUsePlaceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        OptionMenuAlarmUsePlaceActivity alarms = host.waitForTop(OptionMenuAlarmUsePlaceActivity.class, MenuTests.WAIT);
        assertTrue(host.waitFor(() -> shows(alarms, R.id.listView_option_menu_alarm_use_place_listview, R.id.unable_use_place_name,
                "Coffee Club City Hall"), MenuTests.WAIT));

        List kept = db.requestDataBase(RequestTypeDb.readUsePlaceNotice, "P001");
        assertEquals(1, kept.size());
        Intent watch = serviceStartFor("P001");
        assertEquals(CouponRecommendService.TYPE_VALUE_ADD, watch.getStringExtra(CouponRecommendService.INTENT_KEY_TYPE));
        assertEquals("37.5662", watch.getStringExtra(CouponRecommendService.INTENT_KEY_LATITUDE));
        assertEquals("126.9779", watch.getStringExtra(CouponRecommendService.INTENT_KEY_LONGITUDE));
    }

    @Test
    public void myStoresFromTheMenuListTheFavouriteAndKeepAndWatchTheAlarmStore() {
        OptionMenuMyStoreActivity stores = openMyStoresAlarms();
        assertTrue(shows(stores, R.id.favortie_list, R.id.text_view_use_place_name, "Book Mall Gwanghwamun"));
        assertEquals(1, db.requestDataBase(RequestTypeDb.readUsePlaceNotice, "P001").size());
        Intent watch = serviceStartFor("P001");
        assertEquals(CouponRecommendService.TYPE_VALUE_ADD, watch.getStringExtra(CouponRecommendService.INTENT_KEY_TYPE));
        assertEquals("37.5662", watch.getStringExtra(CouponRecommendService.INTENT_KEY_LATITUDE));
    }

    @Test
    public void anAlarmTakenOffInMyStoresIsForgottenAndUnwatched() {
        OptionMenuMyStoreActivity stores = openMyStoresAlarms();
        ListView alarms = (ListView) stores.findViewById(R.id.alarm_list);
        ViewGroup row = (ViewGroup) alarms.getAdapter().getView(0, null, alarms);
        assertEquals(CouponRecommendService.TYPE_VALUE_ADD, serviceStartFor("P001").getStringExtra(CouponRecommendService.INTENT_KEY_TYPE));
        MenuTests.click(host, ((ViewGroup) row.getChildAt(1)).getChildAt(0));

        assertTrue(host.waitFor(() -> {
            List kept = db.requestDataBase(RequestTypeDb.readUsePlaceNotice, "P001");
            return kept == null || kept.isEmpty();
        }, MenuTests.WAIT));
        assertEquals(View.VISIBLE, stores.findViewById(R.id.alarm_list_empty_view).getVisibility());
        Intent unwatch = serviceStartFor("P001");
        assertEquals(CouponRecommendService.TYPE_VALUE_REMOVE, unwatch.getStringExtra(CouponRecommendService.INTENT_KEY_TYPE));
    }

    /** Opens my stores from the left menu with the location service on and shows its alarm tab. */
    private OptionMenuMyStoreActivity openMyStoresAlarms() {
        db.setSicoSetting(1);
        MenuTests.click(host, main.findViewById(R.id.option_menu_group_item_my_store_arrow));
        OptionMenuMyStoreActivity stores = host.waitForTop(OptionMenuMyStoreActivity.class, MenuTests.WAIT);
        assertTrue(host.waitFor(() -> shows(stores, R.id.favortie_list, R.id.text_view_use_place_name, "Book Mall Gwanghwamun"), MenuTests.WAIT));
        MenuTests.click(host, stores.findViewById(R.id.tab_alrim_setting));
        assertTrue(host.waitFor(() -> shows(stores, R.id.alarm_list, R.id.unable_use_place_name, "Coffee Club City Hall"), MenuTests.WAIT));
        return stores;
    }

    @Test
    public void withoutTheLocationServiceTheAlarmsAreOnlyShown() {
        db.setSicoSetting(2);
        host.app.startActivity(new Intent(host.app, OptionMenuAlarmUsePlaceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        OptionMenuAlarmUsePlaceActivity alarms = host.waitForTop(OptionMenuAlarmUsePlaceActivity.class, MenuTests.WAIT);
        assertTrue(host.waitFor(() -> shows(alarms, R.id.listView_option_menu_alarm_use_place_listview, R.id.unable_use_place_name,
                "Coffee Club City Hall"), MenuTests.WAIT));

        List kept = db.requestDataBase(RequestTypeDb.readUsePlaceNotice, "P001");
        assertTrue(kept == null || kept.isEmpty());
        assertNull(serviceStartFor("P001"));
    }

    private Intent serviceStartFor(String place) {
        for (Intent started = shadowOf(host.app).getNextStartedService(); started != null;
                started = shadowOf(host.app).getNextStartedService()) {
            if (CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE.equals(started.getStringExtra(CouponRecommendService.INTENT_KEY_ACTION))
                    && place.equals(started.getStringExtra(CouponRecommendService.INTENT_KEY_ID))) {
                return started;
            }
        }
        return null;
    }

    private static boolean shows(android.app.Activity screen, int list, int name, String text) {
        ListView rows = (ListView) screen.findViewById(list);
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            TextView shown = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(name);
            if (shown != null && text.contentEquals(shown.getText())) {
                return true;
            }
        }
        return false;
    }
}
