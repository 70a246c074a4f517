package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Coupons from the wallet page: an owned coupon shows its barcode; a coupon row's arrow opens it and
 * its delete button (in edit mode) deletes it; a chosen coupon shows its barcode on the chosen items
 * screen, and a held coupon is used there; a coupon of a membership card is downloaded from the card's detail into the wallet; a
 * coupon used at the counter leaves the usable list for the expired items, where it is deleted
 * from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class CouponDetailTest {

    private WalletPage wallet;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
        wallet.open();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    private static HashMap coupon(String id) {
        ArrayList rows = DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readCoupon, new ArrayList(Arrays.asList(id)));
        return rows == null || rows.isEmpty() ? null : (HashMap) rows.get(0);
    }

    @Test
    public void ownedCouponShowsItsBarcode() throws Exception {
        CouponDetailActivity detail = wallet.openCoupon("Americano 1+1", CouponDetailActivity.class);
        ImageView barcode = (ImageView) detail.findViewById(R.id.coupon_barcode_image);
        wallet.host.waitFor(() -> barcode.getDrawable() instanceof BitmapDrawable, WalletPage.WAIT);
        wallet.settle();
        wallet.screenshot(detail, "coupon-detail");
        assertTrue(barcode.isShown());
        assertEquals("1", ((TextView) detail.findViewById(R.id.coupon_barcode_number)).getText().toString().trim());
    }

    @Test
    public void couponRowsArrowOpensItAndItsDeleteRemovesIt() throws Exception {
        android.widget.ListView coupons = wallet.coupons("Americano 1+1");
        wallet.click(wallet.button(coupons, "Americano 1+1", R.id.list_item_child_button_layout));
        CouponDetailActivity detail = wallet.host.waitForTop(CouponDetailActivity.class, WalletPage.WAIT);
        assertEquals("C001", detail.getIntent().getStringExtra(CouponDetailActivity.EXTRA_KEY_COUPON_ID));
        detail.finish();
        wallet.host.waitForTop(MainActivity.class, WalletPage.WAIT);

        wallet.click(wallet.main.findViewById(R.id.main_btn_select_selector3)); // edit
        wallet.click(wallet.button(coupons, "Americano 1+1", R.id.list_item_child_delete_button_layout));
        wallet.click(wallet.host.dialog("my_wallet_delete").getDialog().findViewById(R.id.btn_bottom_left));
        assertTrue(wallet.host.waitFor(() -> coupon("C001") == null, WalletPage.WAIT));
        assertFalse(wallet.host.server.wallet("010012345678", "coupons").contains("C001"));
    }

    @Test
    public void chosenCouponOfType01ShowsItsBarcodeOnTheChosenItemsScreen() throws Exception {
        // barcode type "01" with a 12-digit number: neither EAN-13 nor EAN-8, so CODE_128
        MainMyWalletSelectActivity chosen = chooseAndOpenChosenItems("Bagel 500 won off");

        android.widget.ListView list = (android.widget.ListView) chosen.findViewById(R.id.list);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ImageView barcode = (ImageView) row.findViewById(R.id.main_mywallet_select_barcode_type_barcode_image);
        assertTrue(wallet.host.waitFor(() -> ((BitmapDrawable) barcode.getDrawable()).getBitmap() != null, WalletPage.WAIT));
        assertEquals("880123456785", BarcodeShowTest.read(((BitmapDrawable) barcode.getDrawable()).getBitmap()).getText());
    }

    @Test
    public void heldCouponIsUsedOnTheChosenItemsScreen() throws Exception {
        MainMyWalletSelectActivity chosen = chooseAndOpenChosenItems("Free cookie");

        android.widget.ListView list = (android.widget.ListView) chosen.findViewById(R.id.list);
        wallet.click(wallet.button(list, "Free cookie", R.id.main_mywallet_select_extra_button_text));
        wallet.click(wallet.host.dialog("coupon_use").getDialog().findViewById(R.id.btn_bottom_left));
        assertTrue(wallet.host.waitFor(() -> "Y".equals(coupon("C003").get("UseYn")), WalletPage.WAIT));
        assertTrue(wallet.host.server.wallet("010012345678", "usedCoupons").contains("C003"));
        assertFalse(wallet.button(list, "Free cookie", R.id.main_mywallet_select_extra_button_text).isEnabled());
    }

    @Test
    public void couponOfACardIsDownloadedIntoTheWallet() throws Exception {
        assertEquals(null, coupon("C002"));
        MembershipDetailActivity card = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        wallet.host.waitFor(() -> card.couponList.size() == 2, WalletPage.WAIT);
        wallet.settle();
        View strip = card.findViewById(R.id.listview_membership_detail_event);
        View get = null;
        for (int i = 0; i < ((android.view.ViewGroup) strip).getChildCount(); i++) {
            View cell = ((android.view.ViewGroup) strip).getChildAt(i);
            if ("10% off books".contentEquals(((TextView) cell.findViewById(R.id.thumbnail_event_item_coupon_name)).getText())) {
                get = cell.findViewById(R.id.thumbnail_event_item_button);
            }
        }
        assertTrue(get.isShown());
        wallet.click(get);
        assertTrue(wallet.host.waitFor(() -> coupon("C002") != null, WalletPage.WAIT));
        assertNotNull(coupon("C002"));
        assertTrue(wallet.host.server.wallet("010012345678", "coupons").contains("C002"));
    }

    @Test
    public void usedCouponMovesToTheExpiredItemsAndIsDeletedThere() throws Exception {
        CouponDetailActivity detail = wallet.openCoupon("Free cookie", CouponDetailActivity.class);
        Button use = (Button) detail.findViewById(R.id.coupon_register_apply);
        wallet.host.waitFor(use::isShown, WalletPage.WAIT);
        wallet.click(use);
        wallet.click(wallet.host.dialog("coupon_use").getDialog().findViewById(R.id.btn_bottom_left));
        assertTrue(wallet.host.waitFor(() -> "Y".equals(coupon("C003").get("UseYn")), WalletPage.WAIT));
        assertFalse(use.isEnabled());
        wallet.screenshot(detail, "coupon-detail-used");

        detail.finish();
        wallet.host.pump();
        wallet.click(wallet.main.findViewById(R.id.main_btn_select_selector2));
        MyWalletUnUsableListActivity expired = wallet.host.waitForTop(MyWalletUnUsableListActivity.class, WalletPage.WAIT);
        wallet.settle();
        wallet.screenshot(expired, "expired-items");

        wallet.click(expired.findViewById(R.id.edit_button));
        android.widget.ListView list = (android.widget.ListView) expired.findViewById(R.id.un_usable_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        wallet.host.pump();
        wallet.click(expired.findViewById(R.id.delete_item));
        assertTrue(wallet.host.waitFor(() -> coupon("C003") == null, WalletPage.WAIT));
        assertEquals(null, coupon("C003"));
        assertFalse(wallet.host.server.wallet("010012345678", "coupons").contains("C003"));
    }

    /** Chooses the wallet coupon of that name and opens the chosen items screen. */
    private MainMyWalletSelectActivity chooseAndOpenChosenItems(String name) throws Exception {
        wallet.choose(wallet.coupons(name), name);
        wallet.click(wallet.main.findViewById(R.id.main_my_wallet_viewpager_all_btn));
        return wallet.host.waitForTop(MainMyWalletSelectActivity.class, WalletPage.WAIT);
    }
}
