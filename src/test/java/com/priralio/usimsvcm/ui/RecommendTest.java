package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Recommended coupons, opened from the wallet page's coupon store button: the coupons near the
 * phone are listed, nearest first, and one saved from the list lands in the wallet; a district or
 * a subway station picked instead of the phone's place lists the coupons near it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class RecommendTest {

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

    private static boolean inWallet(String couponId) {
        ArrayList rows = DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readCoupon, new ArrayList(Arrays.asList(couponId)));
        return rows != null && !rows.isEmpty();
    }

    private RecommendCountentListActivity openCoupons() {
        // The user has agreed to the location-based service (in the alarm and location settings).
        DatabaseManager.getSingleton(null).setLocationServiceYackYN("Y");
        pages.click(pages.main.findViewById(R.id.main_btn_select_selector5));
        RecommendCountentListActivity list = pages.host.waitForTop(RecommendCountentListActivity.class, StorePages.WAIT);
        pages.host.waitFor(() -> list.primaryCouponList != null && !list.primaryCouponList.isEmpty(), StorePages.WAIT);
        return list;
    }

    @Test
    public void couponSavedFromTheNearbyListLandsInTheWallet() throws Exception {
        RecommendCountentListActivity list = openCoupons();
        pages.screenshot(list, "recommend-coupons");
        assertEquals(3, list.primaryCouponList.size());
        assertEquals("C001", list.primaryCouponList.get(0).getValue("CouponId"));
        assertFalse(inWallet("C002"));

        ListView rows = (ListView) list.findViewById(R.id.recommend_coupon_list_layout_location_listview);
        int row = -1;
        for (int i = 0; i < list.primaryCouponList.size(); i++) {
            row = "C002".equals(list.primaryCouponList.get(i).getValue("CouponId")) ? i : row;
        }
        pages.click(rows.getAdapter().getView(row, null, rows).findViewById(R.id.recommend_coupon_save_linear_layout));
        pages.host.waitFor(() -> inWallet("C002"), StorePages.WAIT);
        assertTrue(inWallet("C002"));
        assertTrue(pages.host.server.wallet("010012345678", "coupons").contains("C002"));
    }

    /** Without the location terms agreed, "my location" asks for them; their page is the text of the terms the server names. */
    @Test
    public void theLocationConsentDialogOpensThePageOfTheServersTerms() throws Exception {
        pages.click(pages.main.findViewById(R.id.main_btn_select_selector5));
        RecommendCountentListActivity list = pages.host.waitForTop(RecommendCountentListActivity.class, StorePages.WAIT);
        pages.click(list.findViewById(R.id.include_recommend_coupon_list_location_my_location_button));
        MenuTests.press(pages.host, "location_service_yack_yn", 3);

        LocationServiceProvisionActivity terms = pages.host.waitForTop(LocationServiceProvisionActivity.class, StorePages.WAIT);
        String address = shadowOf((WebView) terms.findViewById(R.id.location_terms_web_view)).getLastLoadedUrl();
        assertTrue(address.endsWith("?LocationTermsId=LT01"));
        // what the page shows once the phone's web view has fetched it
        try (InputStream page = new URL(address).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("The wallet uses the phone's location to show the stores, coupons and places near you."));
        }
    }

    private RegionSelectActivity openRegions(RecommendCountentListActivity list) {
        pages.click(list.findViewById(R.id.include_recommend_coupon_list_location_select_regions_button));
        return pages.host.waitForTop(RegionSelectActivity.class, StorePages.WAIT);
    }

    /** Taps the row of a region list at this flat position, as the user does. */
    private void tapRegionRow(RegionSelectActivity regions, int position) {
        ExpandableListView rows = (ExpandableListView) regions.findViewById(R.id.region_exlist);
        View row = rows.getAdapter().getView(position, null, rows);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        pages.host.pump();
    }

    private void waitForCoupons(RecommendCountentListActivity list, String... couponIds) {
        pages.host.waitFor(() -> list == pages.host.top() && ids(list).equals(Arrays.asList(couponIds)), StorePages.WAIT);
        assertEquals(Arrays.asList(couponIds), ids(list));
    }

    private static java.util.List<String> ids(RecommendCountentListActivity list) {
        java.util.List<String> ids = new ArrayList<String>();
        for (SgwVCQ23Entry entry : list.primaryCouponList) {
            ids.add(entry.getValue("CouponId"));
        }
        return ids;
    }

    @Test
    public void aDistrictPickedListsTheCouponsNearIt() throws Exception {
        RecommendCountentListActivity list = openCoupons();
        RegionSelectActivity regions = openRegions(list);
        tapRegionRow(regions, 0); // Seoul opens its districts
        pages.screenshot(regions, "region-select");
        tapRegionRow(regions, 10); // Gangnam, the tenth district
        waitForCoupons(list, "C004");
        assertEquals("Gangnam", ((TextView) list.findViewById(R.id.include_recommend_coupon_list_location_address_textview)).getText().toString());
    }

    @Test
    public void aSubwayStationFoundByNameListsTheCouponsNearIt() throws Exception {
        RecommendCountentListActivity list = openCoupons();
        RegionSelectActivity regions = openRegions(list);
        pages.click(regions.findViewById(R.id.imgbtn_metro));
        pages.click(regions.findViewById(R.id.imgSearch));
        MetroSearchActivity search = pages.host.waitForTop(MetroSearchActivity.class, StorePages.WAIT);
        ((EditText) search.findViewById(R.id.edittext_search)).setText("\uac15\ub0a8");
        pages.click(search.findViewById(R.id.layout_metro_search));
        ListView stations = (ListView) search.findViewById(R.id.listview_result);
        assertEquals(1, stations.getAdapter().getCount());
        pages.screenshot(search, "metro-search");
        stations.performItemClick(stations.getAdapter().getView(0, null, stations), 0, 0);
        pages.host.pump();
        waitForCoupons(list, "C004");
        assertEquals("\uac15\ub0a8", ((TextView) list.findViewById(R.id.include_recommend_coupon_list_location_address_textview)).getText().toString());
    }

    /** The colour of the subway map the screen shows now (its placeholder is one colour). */
    private static int mapColour(ImageView map) {
        return ((BitmapDrawable) map.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Opens the subway tab's city menu (its own button, last in the menu) and picks this city. */
    private void pickCity(RegionSelectActivity regions, int city) {
        ViewGroup menu = (ViewGroup) regions.findViewById(R.id.menu_button);
        pages.click(menu.getChildAt(menu.getChildCount() - 1));
        pages.click(regions.findViewById(city));
    }

    @Test
    public void aSubwayStationTappedOnTheMapListsTheCouponsNearIt() throws Exception {
        RecommendCountentListActivity list = openCoupons();
        RegionSelectActivity regions = openRegions(list);
        pages.click(regions.findViewById(R.id.imgbtn_metro));
        ImageView map = (ImageView) regions.findViewById(R.id.metro_metro_imgkey);
        int seoul = mapColour(map);
        pickCity(regions, R.id.metro_menu_item1);
        int busan = mapColour(map);
        pickCity(regions, R.id.metro_menu_item0);
        int daegu = mapColour(map);
        assertEquals(3, new java.util.HashSet<Integer>(Arrays.asList(seoul, busan, daegu)).size());
        pickCity(regions, R.id.metro_menu_item2);
        assertEquals(seoul, mapColour(map));
        pages.screenshot(regions, "subway-map");

        // Gangnam is stored at (420, 560), on this mdpi screen the Seoul map's pixel; the tap lands where the screen draws it.
        float[] gangnam = { 420, 560 };
        map.getImageMatrix().mapPoints(gangnam);
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, gangnam[0], gangnam[1], 0));
        map.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, gangnam[0], gangnam[1], 0));
        waitForCoupons(list, "C004");
        assertEquals("\uac15\ub0a8", ((TextView) list.findViewById(R.id.include_recommend_coupon_list_location_address_textview)).getText().toString());
    }

    @Test
    public void aRegionWithoutDistrictsIsPickedAtOnceAndAPlaceWithNoCouponNearShowsTheEmptyList() throws Exception {
        RecommendCountentListActivity list = openCoupons();
        RegionSelectActivity regions = openRegions(list);
        tapRegionRow(regions, 7); // Jeju: no districts, far from every coupon
        View empty = list.findViewById(R.id.recommend_coupon_list_layout_location_empty_layout);
        pages.host.waitFor(() -> list == pages.host.top() && empty.getVisibility() == View.VISIBLE, StorePages.WAIT);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recommend_coupon_list_layout_location_listview).getVisibility());
    }
}
