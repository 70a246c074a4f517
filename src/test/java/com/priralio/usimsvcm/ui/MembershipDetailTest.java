package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * A membership card opened from the wallet page: its detail comes from the replacement server
 * (VMQ07 and the notices, coupons and points with it) and shows the card's barcode, which opens
 * full screen when tapped. The card rows' own buttons open, take and delete cards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class MembershipDetailTest {

    private WalletPage wallet;

    @Before
    public void setUp() throws Exception {
        wallet = new WalletPage();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    @Test
    public void cardDetailShowsBarcodeAndOpensItFullScreen() throws Exception {
        wallet.open();
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        wallet.settle();
        wallet.screenshot(detail, "membership-detail");

        ImageView barcode = (ImageView) detail.findViewById(R.id.imageview_membership_detail_barcode);
        assertTrue(barcode.getDrawable() instanceof BitmapDrawable);
        assertEquals("1", ((TextView) detail.findViewById(R.id.textview_membership_detail_barcode)).getText().toString().trim());
        assertEquals("Coffee Club Card", ((TextView) detail.findViewById(R.id.textview_common_service_name)).getText().toString());

        wallet.click(barcode);
        BarcodeShowActivity full = wallet.host.waitForTop(BarcodeShowActivity.class, WalletPage.WAIT);
        wallet.settle();
        wallet.screenshot(full, "barcode-show");
        assertNotNull(((ImageView) full.findViewById(R.id.barcode_image)).getDrawable());
    }

    @Test
    public void cardDetailsInformationBoxIsDrawnOnItsLightColour() throws Exception {
        wallet.open();
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        assertEquals(0xfffcfcfc, ((ColorDrawable) detail.findViewById(R.id.layout_detail_information).getBackground()).getColor());
    }

    @Test
    public void cardRowsArrowOpensItGetOpensTheIssuePageAndDeleteRemovesIt() throws Exception {
        wallet.open();
        ListView cards = wallet.list();
        // the row's own buttons, not the row: its arrow, "Get" on a recommended card, delete in edit mode
        wallet.click(wallet.button(cards, "Coffee Club Card", R.id.my_wallet_membership_item_item_container_server_list_btn));
        wallet.host.waitForTop(MembershipDetailActivity.class, WalletPage.WAIT).finish();
        wallet.host.waitForTop(MainActivity.class, WalletPage.WAIT);

        View get = wallet.button(cards, "Book Mall Card", R.id.my_wallet_membership_item_item_container_list_btn);
        assertEquals(View.VISIBLE, get.getVisibility());
        wallet.click(get);
        MembershipProvisionActivity issue = wallet.host.waitForTop(MembershipProvisionActivity.class, WalletPage.WAIT);
        assertEquals("M002", issue.getIntent().getStringExtra("membershipId"));
        issue.finish();
        wallet.host.waitForTop(MainActivity.class, WalletPage.WAIT);

        wallet.click(wallet.main.findViewById(R.id.main_btn_my_wallet_edit));
        wallet.click(wallet.button(cards, "Coffee Club Card", R.id.my_wallet_membership_item_item_container_list_btn_delete));
        wallet.click(wallet.host.dialog("my_wallet_delete").getDialog().findViewById(R.id.btn_bottom_left));
        assertTrue(wallet.host.waitFor(() -> DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readMembership, "M001").isEmpty(), WalletPage.WAIT));
        assertFalse(wallet.host.server.wallet("010012345678", "cards").contains("M001"));
    }

    @Test
    public void anEmptyRowBelowTheRecommendedCardsKeepsNoTitleOrArrowOfTheRowItReuses() throws Exception {
        wallet.open();
        ListView cards = wallet.list();
        View coffee = null;
        for (int i = 0; coffee == null; i++) {
            View row = cards.getAdapter().getView(i, null, cards);
            coffee = WalletPage.shows(row, "Coffee Club Card") ? row : null;
        }
        // the last row, with neither a card nor a recommended one, is drawn into the card's row
        View empty = cards.getAdapter().getView(cards.getAdapter().getCount() - 1, coffee, cards);
        assertFalse(WalletPage.shows(empty, "Coffee Club Card"));
        assertEquals(View.GONE, empty.findViewById(R.id.my_wallet_membership_item_item_container_server_list_btn).getVisibility());
    }

    @Test
    public void pointsTabListsTheCardsPointHistoryFromTheServer() throws Exception {
        wallet.open();
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        wallet.settle();

        wallet.click(detail.findViewById(R.id.button_membership_detail_tab_point));
        ListView points = (ListView) detail.findViewById(R.id.listview_mileage_point);
        assertTrue(wallet.host.waitFor(() -> points.isShown() && points.getAdapter() != null
                && points.getAdapter().getCount() == 2, WalletPage.WAIT));
        wallet.settle();
        wallet.scrollTo(points);
        wallet.screenshot(detail, "membership-detail-points");
        View first = points.getAdapter().getView(0, null, points);
        assertTrue(WalletPage.shows(first, "Coffee Club City Hall"));
        assertTrue(WalletPage.shows(first, "Americano"));
        assertTrue(WalletPage.shows(points.getAdapter().getView(1, null, points), "Coffee Club Gwanghwamun"));
    }

    @Test
    public void brandTabShowsThePictureOfTheCardsBrand() throws Exception {
        wallet.open();
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        wallet.settle();

        wallet.click(detail.findViewById(R.id.button_membership_detail_tab_reward));
        ImageView picture = (ImageView) detail.findViewById(R.id.imageview_asiana_reward);
        assertTrue(wallet.host.waitFor(() -> picture.getDrawable() != null, WalletPage.WAIT));
        // no empty list of the "01" cards' menu above it
        assertEquals(View.GONE, detail.findViewById(R.id.listview_uplus_menu).getVisibility());
        // the picture of Coffee Club, the brand of the places that take the card (VMQ23)
        assertTrue(wallet.host.server.imagesServed().contains("/img/b01.png"));
    }

    @Test
    public void noticeOpensWithTheTextTheServerSends() throws Exception {
        wallet.open();
        MembershipDetailActivity detail = wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        wallet.settle();

        ExpandableListView notices = (ExpandableListView) detail.findViewById(R.id.expandablelist_detail_information);
        assertTrue(wallet.host.waitFor(() -> notices.getExpandableListAdapter() != null
                && notices.getExpandableListAdapter().getGroupCount() == 1, WalletPage.WAIT));
        ExpandableListAdapter notes = notices.getExpandableListAdapter();
        assertTrue(WalletPage.shows(notes.getGroupView(0, false, null, notices), "Double points in May"));
        assertEquals(0, notes.getChildrenCount(0));

        // the notice's text is asked for when the notice is first opened (VMQ21)
        int flat = notices.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0));
        notices.performItemClick(notes.getGroupView(0, false, null, notices), flat, notes.getGroupId(0));
        assertTrue(wallet.host.waitFor(() -> notes.getChildrenCount(0) == 1, WalletPage.WAIT));
        assertTrue(notices.isGroupExpanded(0));
        assertTrue(WalletPage.shows(notes.getChildView(0, 0, true, null, notices),
                "Every drink earns double points until the end of May."));
        wallet.settle();
        wallet.scrollTo(notices);
        wallet.screenshot(detail, "membership-detail-notice");
    }
}
