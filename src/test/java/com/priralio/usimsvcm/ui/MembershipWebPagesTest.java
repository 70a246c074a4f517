package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The card's web pages and the screens around them. A U+ style card (ViewType 01) lists its
 * brand benefits; each opens the membership site's page, whose links to partner pages and to a
 * benefit's detail are the page's script calling the app (and a link to another site is not
 * followed). The partner page screen, the notice screen and the point page screen, which no
 * screen of the app starts, are opened by the intents they read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class MembershipWebPagesTest {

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

    private static String title(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Object page(Activity screen, int webViewId, String bridge) {
        return shadowOf((WebView) screen.findViewById(webViewId)).getJavascriptInterface(bridge);
    }

    /** Opens a screen by the intent it reads, from the wallet page. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        wallet.main.startActivity(intent.setClass(wallet.main, screen));
        wallet.host.pump();
        return wallet.host.waitForTop(screen, WalletPage.WAIT);
    }

    @Test
    public void benefitMenuOpensTheMembershipPagesOneFromAnother() throws Exception {
        wallet.click(wallet.main.findViewById(R.id.main_btn_my_wallet_add));
        RecommendCountentListActivity add = wallet.host.waitForTop(RecommendCountentListActivity.class, WalletPage.WAIT);
        ListView cards = (ListView) add.findViewById(R.id.recommend_membership_list_layout_listview);
        assertTrue(wallet.host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 1, WalletPage.WAIT));
        int row = -1;
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (WalletPage.shows(cards.getAdapter().getView(i, null, cards), "Book Mall Card")) {
                row = i;
            }
        }
        cards.performItemClick(cards.getAdapter().getView(row, null, cards), row, row);
        wallet.host.pump();
        MembershipDetailActivity detail = wallet.host.waitForTop(MembershipDetailActivity.class, WalletPage.WAIT);
        wallet.settle();

        wallet.click(detail.findViewById(R.id.button_membership_detail_tab_reward));
        ListView menu = (ListView) detail.findViewById(R.id.listview_uplus_menu);
        assertEquals(11, menu.getAdapter().getCount());
        assertTrue(menu.isShown());
        wallet.scrollTo(menu);
        wallet.screenshot(detail, "membership-detail-benefits");
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        wallet.host.pump();
        MembershipDetailWebFirstActivity first = wallet.host.waitForTop(MembershipDetailWebFirstActivity.class, WalletPage.WAIT);
        assertEquals("VIP", title(first, R.id.titleView));
        wallet.settle();
        wallet.screenshot(first, "membership-web-first");

        // the page's link to a partner
        ((MembershipDetailWebFirstJsBridge) page(first, R.id.webView, "Android")).goMePlusPartner(0);
        wallet.host.pump();
        MembershipDetailWebSecondActivity second = wallet.host.waitForTop(MembershipDetailWebSecondActivity.class, WalletPage.WAIT);
        assertEquals(first.getString(R.string.membershipdetail_title) + " " + first.getString(R.string.membership_partner),
                title(second, R.id.titleView));
        assertEquals("membership.partner.example", Uri.parse(second.pageUrl).getHost());
        wallet.settle();
        wallet.screenshot(second, "membership-web-second");

        // a benefit's detail on another site is not opened; one on the page's own site is
        MembershipDetailWebSecondJsBridge secondPage = (MembershipDetailWebSecondJsBridge) page(second, R.id.webView, "Android");
        secondPage.setMyBenefitDetail(0, "https://elsewhere.example/benefit/7");
        wallet.host.pump();
        assertSame(second, wallet.host.top());
        secondPage.setMyBenefitDetail(0, "https://membership.partner.example/benefit/7");
        wallet.host.pump();
        MembershipDetailWebThirdActivity third = wallet.host.waitForTop(MembershipDetailWebThirdActivity.class, WalletPage.WAIT);
        assertEquals(second.getString(R.string.myl_point), title(third, R.id.actionbar_title));
        wallet.settle();
        wallet.screenshot(third, "membership-web-third");
    }

    @Test
    public void partnerPageOpensItsSubPage() throws Exception {
        MembershipDetailWebActivity web = start(MembershipDetailWebActivity.class, new Intent()
                .putExtra("title_name", "Partners").putExtra("url", "http://%1$s/mplus/partner?token=%2$s&key=%3$s")
                .putExtra("encrypt", "").putExtra("token", "T1"));
        assertEquals("Partners", title(web, R.id.titleView));
        assertEquals("http://203.0.113.10:80/mplus/partner?token=T1&key=",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().replaceAll("key=.*", "key="));
        wallet.settle();
        wallet.screenshot(web, "membership-web");

        ((MembershipDetailWebJsBridge) page(web, R.id.webView, "android")).goMePlusPartner(1);
        wallet.host.pump();
        MembershipDetailWebSubActivity sub = wallet.host.waitForTop(MembershipDetailWebSubActivity.class, WalletPage.WAIT);
        assertEquals(web.getString(R.string.membershipdetail_title) + " " + web.getString(R.string.membership_partner),
                title(sub, R.id.actionbar_title));
        // the partner's page on the membership site the other partner pages use
        assertEquals("https://membership.partner.example/partner/box",
                shadowOf((WebView) sub.findViewById(R.id.webview_webview)).getLastLoadedUrl());
        wallet.settle();
        wallet.screenshot(sub, "membership-web-sub");
    }

    @Test
    public void noticeScreenShowsTheServersText() throws Exception {
        MembershipDetailNoticeActivity notice = start(MembershipDetailNoticeActivity.class, new Intent()
                .putExtra("notiTitle", "Double points in May").putExtra("notiId", "N001"));
        TextView text = (TextView) notice.findViewById(R.id.membership_detail_noti_textview);
        assertTrue(wallet.host.waitFor(() -> "Every drink earns double points until the end of May.".equals(text.getText().toString()),
                WalletPage.WAIT));
        assertEquals("Double points in May", title(notice, R.id.sub_title_name));
        wallet.settle();
        wallet.screenshot(notice, "membership-detail-notice-screen");
    }

    @Test
    public void pointScreenOpensTheCardsPointPage() throws Exception {
        MembershipDetailPointActivity points = start(MembershipDetailPointActivity.class, new Intent()
                .putExtra("membershipId", "M001").putExtra("membershipName", "Coffee Club Card").putExtra("viewType", "20"));
        WebView page = (WebView) points.findViewById(R.id.webView);
        assertTrue(wallet.host.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, WalletPage.WAIT));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/points?MembershipId=M001"));
        assertNotNull(shadowOf(page).getJavascriptInterface("android"));
        assertEquals("Coffee Club Card", title(points, R.id.titleView));
        wallet.settle();
        wallet.screenshot(points, "membership-detail-point");
    }
}
