package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.downloader.CardAccessMgr;
import com.priralio.usimsvcm.ui.custom.CustomDialog;

import org.simalliance.openmobileapi.Uicc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * The card usage list, opened as the main menu opens it: the TSM proxy's service list, the cards the
 * stand-in USIM carries, and the main transport card's balance read from its applet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class PaymentListTest {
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
    public void listsTheIssuedCardsWithTheTransportBalance() throws Exception {
        phone.host.open(new Intent(phone.host.app, PaymentListActivity.class));
        PaymentListActivity list = phone.host.waitForTop(PaymentListActivity.class, PaymentHost.WAIT);
        ListView rows = (ListView) list.findViewById(R.id.lv_paymentList);
        // The credit card and the two transport cards of the TSM's list; the main one shows the
        // balance its applet holds.
        assertTrue(phone.host.waitFor(() -> rows.getAdapter().getCount() == 3
                && "12500".equals(((HashMap) rows.getAdapter().getItem(2)).get("Balance")), PaymentHost.WAIT));

        HashMap credit = (HashMap) rows.getAdapter().getItem(0);
        assertEquals("P", credit.get("OrderItemType"));
        assertEquals("a0000000031010", credit.get("ItemId"));
        assertEquals("1", credit.get("MainState"));
        HashMap transport = (HashMap) rows.getAdapter().getItem(2);
        assertEquals("d4100000030001", transport.get("ItemId"));
        assertEquals("1", transport.get("MainState"));
        assertEquals("80", ((HashMap) rows.getAdapter().getItem(1)).get("ServiceStatusCode"));
        assertEquals(View.VISIBLE, rows.getVisibility());
        phone.host.screenshot(list, PaymentHost.SCREENS, "PaymentListActivity");
        View transportRow = rows.getAdapter().getView(2, null, rows);
        assertTrue(((TextView) transportRow.findViewById(R.id.myuplus_payment_price)).getText().toString().contains("12,500"));
    }

    @Test
    public void creditCardDetailReadsTheCardNumberAndMakesTheCardTheMainOne() throws Exception {
        // A second card issued over the air to the USIM; the first one stays the main card.
        Uicc.get().install("A0000000041010", Uicc.KIND_CREDIT, "5570123456789012");
        phone.host.open(new Intent(phone.host.app, PaymentListActivity.class));
        PaymentListActivity list = phone.host.waitForTop(PaymentListActivity.class, PaymentHost.WAIT);
        ListView rows = (ListView) list.findViewById(R.id.lv_paymentList);
        // The load ends with the main transport card's balance read from its applet.
        assertTrue(phone.host.waitFor(() -> rows.getAdapter().getCount() == 4
                && "12500".equals(((HashMap) rows.getAdapter().getItem(3)).get("Balance")), PaymentHost.WAIT));
        int master = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("a0000000041010".equals(((HashMap) rows.getAdapter().getItem(i)).get("ItemId"))) {
                master = i;
            }
        }
        rows.performItemClick(null, master, 0);

        CreditcardDetailActivity detail = phone.host.waitForTop(CreditcardDetailActivity.class, PaymentHost.WAIT);
        TextView number = (TextView) detail.findViewById(R.id.creditcard_cardnum);
        Button main = (Button) detail.findViewById(R.id.creditcard_set_maincard);
        assertTrue(phone.host.waitFor(() -> number.isShown() && main.isShown(), PaymentHost.WAIT));
        assertTrue(number.getText().toString().replace(" ", "").replace("-", "").startsWith("5570"));
        assertTrue(main.isEnabled());
        phone.host.screenshot(detail, PaymentHost.SCREENS, "CreditcardDetailActivity");

        main.performClick();
        phone.host.pump();
        CustomDialog confirm = (CustomDialog) phone.host.dialog("change_maincard");
        confirm.getDialog().findViewById(R.id.btn_bottom_left).performClick();
        assertTrue(phone.host.waitFor(() -> !main.isEnabled(), PaymentHost.WAIT));
        assertEquals(detail.getString(R.string.now_the_main_card), main.getText().toString());
        assertEquals("This card is now the main card.", ShadowToast.getTextOfLatestToast());
        // The USIM's contactless directory now names this card first.
        CardAccessMgr usim = CardAccessMgr.getSingleton();
        usim.onResume();
        assertEquals("a0000000041010", usim.sendApduForResult(101, null).get(0).getValue("chip_response_data"));
        usim.sessionClose();
    }

    @Test
    public void transportCardDetailRegistersTheOtherCardThroughTheTsm() throws Exception {
        phone.host.open(new Intent(phone.host.app, PaymentListActivity.class));
        PaymentListActivity list = phone.host.waitForTop(PaymentListActivity.class, PaymentHost.WAIT);
        ListView rows = (ListView) list.findViewById(R.id.lv_paymentList);
        assertTrue(phone.host.waitFor(() -> rows.getAdapter().getCount() == 3
                && "12500".equals(((HashMap) rows.getAdapter().getItem(2)).get("Balance")), PaymentHost.WAIT));
        rows.performItemClick(null, 1, 0);

        // The advanced transport card is not registered: the screen offers to register it.
        TransportcardDetailActivity detail = phone.host.waitForTop(TransportcardDetailActivity.class, PaymentHost.WAIT);
        Button register = (Button) detail.findViewById(R.id.button_primary);
        assertTrue(phone.host.waitFor(() -> register.isShown() && register.isEnabled() && detail.getString(
                R.string.wallet_transportcard_detail_registered_button_text).equals(register.getText().toString()), PaymentHost.WAIT));
        register.performClick();
        phone.host.pump();
        ((CustomDialog) phone.host.dialog("change_maincard")).getDialog().findViewById(R.id.btn_bottom_left).performClick();

        // The TSM issues it and displaces the T-money card; the screen reads the new card's applet.
        TextView balance = (TextView) detail.findViewById(R.id.textViewUsimBalance);
        assertTrue(phone.host.waitFor(() -> balance.isShown() && !register.isEnabled(), PaymentHost.WAIT));
        assertEquals(detail.getString(R.string.wallet_transportcard_detail_registered_text), register.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.textViewCardNum)).getText().length() > 0);
        assertEquals(Uicc.LOCKED, Uicc.get().getApplet("D4100000030001").lifecycle);
        phone.host.screenshot(detail, PaymentHost.SCREENS, "TransportcardDetailActivity");
    }

    @Test
    public void olderTransportCardScreensOpenOnTheirCards() throws Exception {
        // T-money and Cashbee screens of the earlier version, opened with the intent they take.
        phone.host.open(new Intent(phone.host.app, TmoneyActivity.class));
        TmoneyActivity tmoney = phone.host.waitForTop(TmoneyActivity.class, PaymentHost.WAIT);
        assertEquals(tmoney.getString(R.string.tmoney_eng), ((TextView) tmoney.findViewById(R.id.sub_title_name)).getText().toString());
        assertTrue(tmoney.findViewById(R.id.tmoney_main_layout).isShown());
        phone.host.waitFor(() -> false, 1000);
        phone.host.screenshot(tmoney, PaymentHost.SCREENS, "TmoneyActivity");
        tmoney.finish();
        phone.host.pump();

        phone.host.open(new Intent(phone.host.app, CashBeeActivity.class));
        CashBeeActivity cashbee = phone.host.waitForTop(CashBeeActivity.class, PaymentHost.WAIT);
        assertEquals(cashbee.getString(R.string.cashbee_eng), ((TextView) cashbee.findViewById(R.id.sub_title_name)).getText().toString());
        assertTrue(cashbee.findViewById(R.id.cashbee_main_layout).isShown());
        phone.host.waitFor(() -> false, 1000);
        phone.host.screenshot(cashbee, PaymentHost.SCREENS, "CashBeeActivity");
    }
}
