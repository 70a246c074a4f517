package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.downloader.CardAccessMgr;
import com.priralio.usimsvcm.ui.custom.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.simalliance.openmobileapi.Uicc;

/**
 * The deferred-payment (postpaid transport) cards of the PMS: the card companies, a company's
 * cards, and a card's page, from which a card the company has approved is put on the USIM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class DeferredPaymentTest {
    private PaymentHost phone;

    @Before
    public void setUp() throws Exception {
        phone = new PaymentHost();
        phone.startPms();
        Uicc.get().install(Uicc.CONFIG_DF, Uicc.KIND_CONFIG_DF, null);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void approvedCardIsPutOnTheUsimFromItsPage() throws Exception {
        phone.host.open(new Intent(phone.host.app, DeferredPaymentMainActivity.class));
        DeferredPaymentMainActivity main = phone.host.waitForTop(DeferredPaymentMainActivity.class, PaymentHost.WAIT);
        ListView companies = (ListView) main.findViewById(R.id.deferred_payment_listview);
        // The PMS's two card companies first, then the TSM's partners.
        assertTrue(phone.host.waitFor(() -> companies.getAdapter().getCount() == 5, PaymentHost.WAIT));
        // A card of Blue Card's waits to be put on the USIM: the screen says so first.
        assertTrue(phone.host.waitFor(() -> phone.host.dialog("type_of_card_apply_ready_noti ") != null, PaymentHost.WAIT));
        CustomDialog waiting = (CustomDialog) phone.host.dialog("type_of_card_apply_ready_noti ");
        waiting.getDialog().findViewById(R.id.btn_bottom_left).performClick();
        phone.host.screenshot(main, PaymentHost.SCREENS, "DeferredPaymentMainActivity");
        companies.performItemClick(null, 0, 0);

        DeferredPaymentTotalActivity total = phone.host.waitForTop(DeferredPaymentTotalActivity.class, PaymentHost.WAIT);
        ListView cards = (ListView) total.findViewById(R.id.creaditcard_total_layout_listview);
        assertTrue(phone.host.waitFor(() -> cards.getAdapter().getCount() == 1, PaymentHost.WAIT));
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("Blue deferred transit",
                ((TextView) row.findViewById(R.id.creditcard_total_layout_card_name_textview)).getText().toString());
        phone.host.screenshot(total, PaymentHost.SCREENS, "DeferredPaymentTotalActivity");
        cards.performItemClick(null, 0, 0);

        DeferredPaymentDetailActivity detail = phone.host.waitForTop(DeferredPaymentDetailActivity.class, PaymentHost.WAIT);
        TextView apply = (TextView) detail.findViewById(R.id.creditcard_detail_layout_apply_text);
        TextView name = (TextView) detail.findViewById(R.id.creditcard_detail_layout_card_full_name_textview);
        assertTrue(phone.host.waitFor(() -> "Blue deferred transit".equals(name.getText().toString()), PaymentHost.WAIT));
        assertEquals(detail.getString(R.string.card_apply_standby), apply.getText().toString());

        detail.findViewById(R.id.creditcard_detail_layout_card_apply_button).performClick();
        phone.host.pump();
        CustomDialog notice = (CustomDialog) phone.host.dialog("type_of_applet_down_noti");
        notice.getDialog().findViewById(R.id.btn_bottom_right).performClick();
        assertTrue(phone.host.waitFor(() -> phone.host.dialog("type_of_applet_down_complet") != null, PaymentHost.WAIT));
        Uicc.Applet card = Uicc.get().getApplet("D4100000012010");
        assertNotNull(card);
        assertEquals(Uicc.INSTALLED, Uicc.get().getApplet(Uicc.CONFIG_DF).lifecycle);
        ((CustomDialog) phone.host.dialog("type_of_applet_down_complet")).getDialog().findViewById(R.id.btn_bottom_left).performClick();
        detail.findViewById(R.id.sub_title_back_button).performClick();
        phone.host.pump();

        // The issued card's page: it becomes the main transport card through the TSM and the USIM.
        assertTrue(phone.host.waitFor(() -> phone.host.top() == total, PaymentHost.WAIT));
        cards.performItemClick(null, 0, 0);
        DeferredPaymentDetailActivity issued = phone.host.waitForTop(DeferredPaymentDetailActivity.class, PaymentHost.WAIT);
        View mainButton = issued.findViewById(R.id.creditcard_detail_layout_maincard_button);
        assertTrue(phone.host.waitFor(mainButton::isShown, PaymentHost.WAIT));
        phone.host.screenshot(issued, PaymentHost.SCREENS, "DeferredPaymentDetailActivity");
        mainButton.performClick();
        phone.host.pump();
        assertTrue(phone.host.waitFor(() -> issued.getString(R.string.card_main_card_setting_success)
                .equals(ShadowToast.getTextOfLatestToast()), PaymentHost.WAIT));
        CardAccessMgr usim = CardAccessMgr.getSingleton();
        usim.onResume();
        assertEquals("d4100000012010", usim.sendApduForResult(34, null).get(0).getValue("chip_response_data"));
        usim.sessionClose();
    }
}
