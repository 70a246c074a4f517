package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores that take a card: the map opened from the wallet page shows the use places near the
 * phone, nearest first, as markers and as the list under the map; the full list shows them too,
 * and a place's detail lists the cards, coupons, stamps and store coupons taken there. Marked for
 * alarms there, a place is kept on the phone and watched by the recommendation service. Its share
 * dialog closes on cancel, a share to Twitter without a login stops waiting when Twitter cannot
 * be reached, and a share to Facebook keeps the token its login page returns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class UsePlaceTest {

    private StorePages pages;

    @Before
    public void setUp() throws Exception {
        pages = new StorePages();
        pages.open();
    }

    @After
    public void tearDown() {
        pages.stop();
    }

    private UsePlaceActivity openMap() {
        pages.click(pages.main.findViewById(R.id.main_btn_use_place));
        UsePlaceActivity map = pages.host.waitForTop(UsePlaceActivity.class, StorePages.WAIT);
        pages.host.waitFor(() -> map.placeEntries != null && !map.placeEntries.isEmpty(), StorePages.WAIT);
        return map;
    }

    /** The place of the full list at this position, opened as the user taps it. */
    private UsePlaceDetailActivity openFromList(UsePlaceActivity map, int position) throws Exception {
        pages.click(map.findViewById(R.id.use_place_list_btn));
        UsePlaceListActivity list = pages.host.waitForTop(UsePlaceListActivity.class, StorePages.WAIT);
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.gridview);
        pages.host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, StorePages.WAIT);
        assertEquals(2, grid.getAdapter().getCount());
        pages.screenshot(list, "use-place-list");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        UsePlaceDetailActivity detail = pages.host.waitForTop(UsePlaceDetailActivity.class, StorePages.WAIT);
        pages.host.waitFor(() -> detail.contentEntries != null, StorePages.WAIT);
        return detail;
    }

    @Test
    public void aPlaceOfTheListShowsWhatItTakes() throws Exception {
        UsePlaceDetailActivity detail = openFromList(openMap(), 0); // Coffee Club City Hall
        List<String> taken = new ArrayList<String>();
        for (Object entry : detail.contentEntries) {
            taken.add(((SgwVDQ03Entry) entry).getValue("ContentType") + " " + ((SgwVDQ03Entry) entry).getValue("ContentId"));
        }
        // its card, coupon and stamp card, then the brand's coupons for sale
        assertEquals(java.util.Arrays.asList("10 M001", "20 C001", "30 T001", "40 SC01", "40 SC02"), taken);
        pages.screenshot(detail, "use-place-detail");
    }

    private static boolean alarmPlaceKept(String placeId) {
        ArrayList rows = DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readUsePlaceNotice, placeId);
        return rows != null && !rows.isEmpty();
    }

    @Test
    public void aPlaceMarkedForAlarmsIsKeptAndWatched() throws Exception {
        // The user has turned the location alarms on in the settings.
        DatabaseManager.getSingleton(null).setSicoSetting(1);
        UsePlaceDetailActivity detail = openFromList(openMap(), 1); // Book Mall Gwanghwamun, without an alarm yet
        android.widget.ExpandableListView rows = (android.widget.ExpandableListView) detail.findViewById(R.id.use_place_dropdown_list_view);
        android.view.View header = rows.getExpandableListAdapter().getGroupView(0, true, null, rows);
        while (shadowOf(pages.host.app).getNextStartedService() != null) {
            // services the start and the wallet started
        }
        pages.click(header.findViewById(R.id.use_place_detail_menu_alarm_btn_layout));
        pages.host.waitFor(() -> alarmPlaceKept("P002"), StorePages.WAIT);
        assertTrue(alarmPlaceKept("P002"));
        Intent watch = shadowOf(pages.host.app).getNextStartedService();
        assertEquals(CouponRecommendService.class.getName(), watch.getComponent().getClassName());
        assertEquals("P002", watch.getStringExtra(CouponRecommendService.INTENT_KEY_ID));
        assertEquals(CouponRecommendService.TYPE_VALUE_ADD, watch.getStringExtra(CouponRecommendService.INTENT_KEY_TYPE));
    }

    @Test
    public void mapShowsTheStoresNearThePhone() throws Exception {
        UsePlaceActivity map = openMap();
        pages.screenshot(map, "use-place-map");
        assertEquals(2, map.placeEntries.size());
        assertEquals("Coffee Club City Hall", ((SgwVDQ01Entry) map.placeEntries.get(0)).getValue("UsePlaceName"));
        assertEquals(java.util.Arrays.asList("My location", "Coffee Club City Hall", "Book Mall Gwanghwamun"),
                MapDetailTest.marked(MapDetailTest.map(map.getWindow().getDecorView())));
    }

    @Test
    public void aPlaceSharedToTwitterClosesItsShareDialogOnCancel() throws Exception {
        // The user has logged in to Twitter before.
        pages.host.app.getSharedPreferences("login", android.content.Context.MODE_PRIVATE).edit()
                .putString("acToken", "token").putString("acTokenSecret", "secret").commit();
        shareTheFirstPlaceToTwitter();
        pages.host.pump();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        pages.click(share.findViewById(R.id.sns_cancel));
        assertFalse(share.isShowing());
    }

    @Test
    public void aPlaceSharedToTwitterWithoutALoginStopsWaitingWhenTwitterCannotBeReached() throws Exception {
        // The user has not logged in to Twitter, and Twitter's server cannot be reached.
        shareTheFirstPlaceToTwitter();
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        assertTrue(pages.host.waitFor(() -> !progress.isShowing(), StorePages.WAIT));
    }

    /** Opens the first place of the map's list, presses its share button and picks Twitter. */
    private void shareTheFirstPlaceToTwitter() throws Exception {
        UsePlaceDetailActivity detail = openFromList(openMap(), 0);
        android.widget.ExpandableListView rows = (android.widget.ExpandableListView) detail.findViewById(R.id.use_place_dropdown_list_view);
        android.view.View header = rows.getExpandableListAdapter().getGroupView(0, true, null, rows);
        pages.click(header.findViewById(R.id.use_place_detail_menu_sharing_button));
        pages.host.pump();
        android.widget.ListView targets = pages.host.dialog("sns_list_show").getDialog().findViewById(R.id.dialog_image_icon_list_less_8);
        targets.performItemClick(targets.getChildAt(3), 3, 3); // Twitter
    }

    @Test
    public void aPlaceSharedToFacebookKeepsTheTokenItsLoginReturns() throws Exception {
        // The user has no Facebook session and signs in on the login page.
        UsePlaceDetailActivity detail = openFromList(openMap(), 0);
        android.widget.ExpandableListView rows = (android.widget.ExpandableListView) detail.findViewById(R.id.use_place_dropdown_list_view);
        pages.click(rows.getExpandableListAdapter().getGroupView(0, true, null, rows).findViewById(R.id.use_place_detail_menu_sharing_button));
        pages.host.pump();
        android.widget.ListView targets = pages.host.dialog("sns_list_show").getDialog().findViewById(R.id.dialog_image_icon_list_less_8);
        targets.performItemClick(targets.getChildAt(2), 2, 2); // Facebook
        pages.host.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.priralio.usimsvcm.ui.sns.SnsLoginDialog, StorePages.WAIT);
        android.app.Dialog login = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=fbtoken&expires_in=5183999"));
        // The share dialog opens, as after any login, and the token is kept.
        assertTrue(pages.host.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.priralio.usimsvcm.ui.custom.CustomSnsDialog, StorePages.WAIT));
        assertEquals("fbtoken", DatabaseManager.getSingleton(null).getFaceBookAccToken());
    }
}
