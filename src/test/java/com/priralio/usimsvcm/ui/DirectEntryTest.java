package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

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
 * Cards and coupons entered by hand from the wallet page's add menu: the card list of the
 * replacement server (VMQ19) offers the user's own card, whose name and number are saved to the
 * wallet after the server confirms them (VMA06); a coupon is saved the same way (VCA04). Neither
 * can be saved without its number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class DirectEntryTest {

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

    /** The wallet's card named so, found through the wallet order and the card table. */
    private static HashMap card(String name) {
        DatabaseManager db = DatabaseManager.getSingleton(null);
        for (Object order : db.requestDataBase(RequestTypeDb.readMyOrderAllList, null)) {
            if ("M".equals(((HashMap) order).get("OrderItemType"))) {
                ArrayList rows = db.requestDataBase(RequestTypeDb.readMembership, ((HashMap) order).get("ItemId"));
                if (rows != null && !rows.isEmpty() && name.equals(((HashMap) rows.get(0)).get("CardName"))) {
                    return (HashMap) rows.get(0);
                }
            }
        }
        return null;
    }

    private MembershipDirectActivity ownCardForm() throws Exception {
        return cardForm(0);
    }

    /** The form of the card at this position of the hand-entry card list. */
    private MembershipDirectActivity cardForm(int position) throws Exception {
        wallet.click(wallet.main.findViewById(R.id.main_btn_my_wallet_add));
        RecommendCountentListActivity add = wallet.host.waitForTop(RecommendCountentListActivity.class, WalletPage.WAIT);
        wallet.click(add.findViewById(R.id.recommend_membership_list_layout_direct_regist_button));
        MembershipDirectListActivity list = wallet.host.waitForTop(MembershipDirectListActivity.class, WalletPage.WAIT);
        GridView grid = (GridView) list.findViewById(R.id.gridlist_membership_list_membershipgrid);
        wallet.host.waitFor(() -> grid.getAdapter().getCount() == 3, WalletPage.WAIT);
        wallet.settle();
        wallet.screenshot(list, "membership-direct-list");
        grid.performItemClick(grid.getChildAt(position), position, 0);
        wallet.host.pump();
        return wallet.host.waitForTop(MembershipDirectActivity.class, WalletPage.WAIT);
    }

    @Test
    public void ownCardIsSavedToTheWallet() throws Exception {
        MembershipDirectActivity form = ownCardForm();
        form.cardNameEdit.setText("Gym card");
        form.barcodeEdit.setText("12345678");
        wallet.host.pump();
        wallet.screenshot(form, "membership-direct");
        assertTrue(form.saveButton.isEnabled());

        wallet.click(form.saveButton);
        assertTrue(wallet.host.waitFor(() -> card("Gym card") != null, WalletPage.WAIT));
        HashMap card = card("Gym card");
        assertEquals("12345678", card.get("ContentNo"));
        assertEquals("Y", card.get("RegisterYn"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aCardWithoutItsNumberCannotBeSaved() throws Exception {
        MembershipDirectActivity form = ownCardForm();
        form.cardNameEdit.setText("Gym card");
        wallet.host.pump();
        assertFalse(form.saveButton.isEnabled());

        form.barcodeEdit.setText("12345678");
        form.barcodeEdit.setText("");
        wallet.host.pump();
        assertFalse(form.saveButton.isEnabled());
    }

    @Test
    public void aListedCardWithAFixedLengthNumberCanBeSavedWhenComplete() throws Exception {
        // the list's Cinema Point Card takes a 13-digit EAN-13 number
        MembershipDirectActivity form = cardForm(1);
        assertEquals("Cinema Point Card", form.cardNameEdit.getText().toString());
        form.barcodeEdit.setText("880123456789");
        wallet.host.pump();
        assertFalse(form.saveButton.isEnabled());

        form.barcodeEdit.setText("8801234567893");
        wallet.host.pump();
        assertTrue(form.saveButton.isEnabled());
    }

    private CouponDirectActivity couponForm() throws Exception {
        wallet.click(wallet.main.findViewById(R.id.main_btn_select_selector5));
        RecommendCountentListActivity add = wallet.host.waitForTop(RecommendCountentListActivity.class, WalletPage.WAIT);
        wallet.click(add.findViewById(R.id.recommend_coupon_list_layout_direct_regist_button));
        return wallet.host.waitForTop(CouponDirectActivity.class, WalletPage.WAIT);
    }

    private static HashMap coupon(String name) {
        DatabaseManager db = DatabaseManager.getSingleton(null);
        for (Object order : db.requestDataBase(RequestTypeDb.readMyOrderAllList, null)) {
            if ("C".equals(((HashMap) order).get("OrderItemType"))) {
                // a wallet order names a coupon as "<couponId>_<couponKey>" once it has a key
                String id = ((String) ((HashMap) order).get("ItemId")).split("_")[0];
                ArrayList rows = db.requestDataBase(RequestTypeDb.readCoupon, new ArrayList(Arrays.asList(id)));
                if (rows != null && !rows.isEmpty() && name.equals(((HashMap) rows.get(0)).get("CouponName"))) {
                    return (HashMap) rows.get(0);
                }
            }
        }
        return null;
    }

    @Test
    public void ownCouponIsSavedToTheWalletButNotWithoutItsNumber() throws Exception {
        CouponDirectActivity form = couponForm();
        form.nameEdit.setText("Car wash");
        form.dateEdit.setText("991231");
        wallet.host.pump();
        Button register = form.registerButton;
        assertFalse(register.isEnabled());

        form.barcodeEdit.setText("4455667788");
        wallet.host.pump();
        wallet.screenshot(form, "coupon-direct");
        assertTrue(register.isEnabled());

        wallet.click(register);
        assertTrue(wallet.host.waitFor(() -> coupon("Car wash") != null, WalletPage.WAIT));
        HashMap coupon = coupon("Car wash");
        assertEquals("4455667788", coupon.get("ContentNo"));
        assertEquals("209912312359", coupon.get("EndDate"));
        assertNotNull(coupon.get("CouponId"));
    }
}
