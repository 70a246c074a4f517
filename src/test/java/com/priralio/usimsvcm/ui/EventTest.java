package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.BenefitLoungeListAdapter;
import com.priralio.usimsvcm.ui.custom.pinnedheaderlistview.PinnedHeaderListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Events and benefits: the benefit page lists the lounges from the server; an event's page, whose
 * buttons reach the app through its script bridge, leads to the coupons of the event's store, and
 * one taken there lands in the wallet. The lounge list, the today-hot event and gift-U run from
 * their intents; gift-U takes the payment apps' return on its schemes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class EventTest {

    private static final String WALLET_CTN = "010012345678";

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

    /** Taps the first lounge of a list of lounges, as the user does. */
    private void tapFirstLounge(PinnedHeaderListView lounges) {
        BenefitLoungeListAdapter adapter = (BenefitLoungeListAdapter) lounges.getAdapter();
        pages.click(adapter.getItemView(0, 0, null, lounges).findViewById(R.id.layout_type20));
    }

    private static ShadowWebView page(android.app.Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId));
    }

    /** What the page's button does: calls the app's script bridge "android" with these arguments. */
    private void pageCalls(ShadowWebView page, String method, String... args) throws Exception {
        Object bridge = page.getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        pages.host.pump();
    }

    /** Takes the first coupon of a relation list and waits for it in the wallet. */
    private void takeFirst(ListView coupons, int buttonId, String couponId) {
        pages.host.waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 1, StorePages.WAIT);
        assertEquals(1, coupons.getAdapter().getCount());
        assertTrue(!inWallet(couponId));
        pages.click(coupons.getAdapter().getView(0, null, coupons).findViewById(buttonId));
        pages.host.waitFor(() -> inWallet(couponId), StorePages.WAIT);
        assertTrue(inWallet(couponId));
    }

    @Test
    public void anEventOfTheBenefitPageLeadsToItsStoresCouponsAndOneTakenLandsInTheWallet() throws Exception {
        pages.click(pages.main.findViewById(R.id.main_layout_tab3));
        PinnedHeaderListView lounges = (PinnedHeaderListView) pages.main.findViewById(R.id.benefit_lounge_list_layout_listView);
        pages.host.waitFor(() -> lounges.getAdapter() != null && lounges.getAdapter().getCount() == 4, StorePages.WAIT);
        pages.screenshot(pages.main, "benefit-page");
        tapFirstLounge(lounges); // the newest: Noodle House opens in Gangnam

        EventDetailActivity event = pages.host.waitForTop(EventDetailActivity.class, StorePages.WAIT);
        ShadowWebView page = page(event, R.id.event_detail_web_view);
        assertTrue(page.getLastLoadedUrl().endsWith("EventId=E001"));
        pages.screenshot(event, "event-detail");
        pageCalls(page, "EventRelationCoupon", "S104", "E001", "benefit");

        EventDetailRelationActivity relation = pages.host.waitForTop(EventDetailRelationActivity.class, StorePages.WAIT);
        ListView coupons = (ListView) relation.findViewById(R.id.event_relation_list);
        takeFirst(coupons, R.id.listview_item_coupon_detail_relationcoupon_layout, "C004");
        pages.screenshot(relation, "event-relation");
        assertTrue(pages.host.server.wallet(WALLET_CTN, "coupons").contains("C004"));
    }

    @Test
    public void aStoreWithoutCouponsShowsTheEmptyRelationList() throws Exception {
        EventDetailRelationActivity relation = (EventDetailRelationActivity) pages.host.open(
                new Intent(pages.host.app, EventDetailRelationActivity.class).putExtra("storeId", "S999"));
        View empty = relation.findViewById(R.id.event_relation_empty);
        pages.host.waitFor(() -> empty.getVisibility() == View.VISIBLE, StorePages.WAIT);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void theLoungeListThatNothingStartsOpensAnEventOfTheLounge() throws Exception {
        BenefitLoungeActivity lounge = (BenefitLoungeActivity) pages.host.open(new Intent(pages.host.app, BenefitLoungeActivity.class));
        PinnedHeaderListView lounges = (PinnedHeaderListView) lounge.findViewById(R.id.pinned_header_list_view);
        pages.host.waitFor(() -> lounges.getAdapter().getCount() == 4, StorePages.WAIT);
        pages.screenshot(lounge, "benefit-lounge");
        tapFirstLounge(lounges);
        EventDetailActivity event = pages.host.waitForTop(EventDetailActivity.class, StorePages.WAIT);
        assertTrue(page(event, R.id.event_detail_web_view).getLastLoadedUrl().endsWith("EventId=E001"));
    }

    @Test
    public void aTodayHotEventLeadsToItsStoresCouponsAndOneTakenLandsInTheWallet() throws Exception {
        TodayHotDetailActivity hot = (TodayHotDetailActivity) pages.host.open(new Intent(pages.host.app, TodayHotDetailActivity.class)
                .putExtra("eventId", "E003").putExtra("eventName", "Book Mall reading week"));
        ShadowWebView page = page(hot, R.id.main_todayhot_webview);
        assertTrue(page.getLastLoadedUrl().contains("E003"));
        pages.screenshot(hot, "todayhot-detail");
        pageCalls(page, "EventRelationCoupon", "S102", "E003", "todayhot");

        TodayHotDetailRelationActivity relation = pages.host.waitForTop(TodayHotDetailRelationActivity.class, StorePages.WAIT);
        ListView coupons = (ListView) relation.findViewById(R.id.todayhot_detail_relation_listview);
        takeFirst(coupons, R.id.coupon_list_item_btn_layout, "C002");
        pages.screenshot(relation, "todayhot-relation");
    }

    @Test
    public void aTodayHotEventsStoreLinkOnAPhoneWithoutAStoreKeepsTheEventOpen() throws Exception {
        // This phone has no app store, so nothing opens a market link.
        shadowOf(pages.host.app).checkActivities(true);
        TodayHotDetailActivity hot = (TodayHotDetailActivity) pages.host.open(new Intent(pages.host.app, TodayHotDetailActivity.class)
                .putExtra("eventId", "E003").putExtra("eventName", "Book Mall reading week"));
        pageCalls(page(hot, R.id.main_todayhot_webview), "EventSiteView", "", "com.bookmall.app", "10", "");
        assertEquals(hot, pages.host.top());
        assertTrue(!hot.isFinishing());
    }

    @Test
    public void giftUTakesThePaymentAppsReturnOnItsSchemes() throws Exception {
        GiftUActivity giftU = (GiftUActivity) pages.host.open(new Intent(pages.host.app, GiftUActivity.class));
        ShadowWebView page = page(giftU, R.id.membership_detail_webview_layout_webview);
        assertEquals("https://giftu.example/mobile/main", page.getLastLoadedUrl());
        pages.screenshot(giftU, "giftu");

        // The card payment app returns to the shop page it was sent from.
        pages.host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("usimwalletisp://return?URL=https%3A%2F%2Fdev.giftu.example%2Fpay%2Fdone")));
        assertEquals(giftU, pages.host.top());
        assertEquals("https://dev.giftu.example/pay/done", page.getLastLoadedUrl());

        // The pay app reports a payment made: the page finishes the order.
        pages.host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("usimwalletpaypin://return")));
        assertEquals("javascript:doPostProcess();", page.getLastLoadedUrl());
    }
}
