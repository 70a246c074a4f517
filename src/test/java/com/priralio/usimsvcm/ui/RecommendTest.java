package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Recommended coupons, opened from the wallet page's coupon store button: the coupons near the
 * phone are listed, nearest first, and one saved from the list lands in the wallet.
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
        ArrayList rows = DatabaseManager.getSingleton(null).requestDataBase(504, new ArrayList(Arrays.asList(couponId)));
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
}
