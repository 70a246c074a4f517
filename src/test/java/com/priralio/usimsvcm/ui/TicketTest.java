package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A ticket of the wallet, opened with the extras the ticket screen reads: its detail comes from the
 * replacement gateway.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class TicketTest {
    private PaymentHost phone;

    @Before
    public void setUp() throws Exception {
        phone = new PaymentHost();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void issuedTicketOpensWithItsDetail() throws Exception {
        phone.host.open(new Intent(phone.host.app, TicketDetailActivity.class)
                .putExtra(TicketDetailActivity.INTENT_TICKET_ID, "K001")
                .putExtra(TicketDetailActivity.INTENT_TICKET_NAME, "Concert")
                .putExtra(TicketDetailActivity.INTENT_TICKET_ORDER_NUM, "O001"));
        TicketDetailActivity ticket = phone.host.waitForTop(TicketDetailActivity.class, PaymentHost.WAIT);
        TextView orderNo = (TextView) ticket.findViewById(R.id.ticket_order_no_text);
        assertTrue(phone.host.waitFor(() -> orderNo.getText().length() > 0, PaymentHost.WAIT));
        assertEquals("O001", orderNo.getText().toString());
        assertEquals("Hall A", ((TextView) ticket.findViewById(R.id.use_place_content_text)).getText().toString());
        assertEquals("24.01.20 19:00", ((TextView) ticket.findViewById(R.id.ticket_opening_hours_text)).getText().toString());
        assertTrue(ticket.findViewById(R.id.ticket_seat_info_button).isShown());
        phone.host.screenshot(ticket, PaymentHost.SCREENS, "TicketDetailActivity");
    }

    @Test
    public void ticketPagesQuestionIsAnsweredYesByItsConfirmButton() throws Exception {
        phone.host.open(new Intent(phone.host.app, TicketDetailActivity.class)
                .putExtra(TicketDetailActivity.INTENT_TICKET_URL, "http://127.0.0.1/ticket/issue?OrderNo=O001")
                .putExtra(TicketDetailActivity.INTENT_OTP, "123456"));
        TicketDetailActivity ticket = phone.host.waitForTop(TicketDetailActivity.class, PaymentHost.WAIT);
        WebView page = (WebView) ticket.findViewById(R.id.ticket_webview);

        // The ticket page asks with the script's confirm(), which the web view hands to the app.
        Boolean[] answer = new Boolean[1];
        JsResult question = new JsResult(result -> answer[0] = result.getResult());
        shadowOf(page).getWebChromeClient().onJsConfirm(page, shadowOf(page).getLastLoadedUrl(), "Issue the ticket now?", question);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ticket.getString(R.string.confirm), ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals(Boolean.TRUE, answer[0]);
    }

    @Test
    public void ticketPageOffersTheMissingPayAppsDownload() throws Exception {
        phone.host.open(new Intent(phone.host.app, TicketDetailActivity.class)
                .putExtra(TicketDetailActivity.INTENT_TICKET_URL, "http://127.0.0.1/ticket/issue?OrderNo=O001")
                .putExtra(TicketDetailActivity.INTENT_OTP, "123456"));
        TicketDetailActivity ticket = phone.host.waitForTop(TicketDetailActivity.class, PaymentHost.WAIT);
        WebView page = (WebView) ticket.findViewById(R.id.ticket_webview);

        // The card payment step calls the ISP app, which is not installed; confirm opens its download page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ispmobile://TID=T001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(ticket.getString(R.string.store_vpay_url), shadowOf(page).getLastLoadedUrl());

        // The PayNow step without the PayNow app: confirm opens the PayNow app's store page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "lguthepay://pay?TID=T001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        phone.host.pump();
        assertEquals("market://details?id=com.priralio.paynow", phone.host.outside.get(phone.host.outside.size() - 1).getDataString());
    }

    @Test
    public void ticketBoughtInTheStoreIsSavedToTheWallet() throws Exception {
        phone.host.open(new Intent(phone.host.app, StoreTicketActivity.class).putExtra(StoreTicketActivity.INTENT_OTP, "123456"));
        StoreTicketActivity store = phone.host.waitForTop(StoreTicketActivity.class, PaymentHost.WAIT);
        WebView page = (WebView) store.findViewById(R.id.tax_wallet_info_webview);
        assertEquals(store.getString(R.string.string_store_ticket_webview_url), shadowOf(page).getLastLoadedUrl());
        phone.host.screenshot(store, PaymentHost.SCREENS, "StoreTicketActivity");

        // The store page reports the finished purchase through the app's JavaScript bridge.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method sendComplete = bridge.getClass().getMethod("sendComplete", String.class, String.class);
        sendComplete.setAccessible(true);
        sendComplete.invoke(bridge, "walletuser1", "O001");

        DatabaseManager db = DatabaseManager.getSingleton(phone.host.app);
        assertTrue(phone.host.waitFor(() -> {
            ArrayList rows = db.requestDataBase(RequestTypeDb.readTicket, "O001");
            return rows != null && !rows.isEmpty();
        }, PaymentHost.WAIT));
        assertEquals("Concert", ((HashMap) db.requestDataBase(RequestTypeDb.readTicket, "O001").get(0)).get("TicketName"));
    }
}
