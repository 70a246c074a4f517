package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.pmsstub.PmsServer;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simalliance.openmobileapi.Uicc;

/**
 * The screens of the legacy PMS path (RequestHelper.requestNNNMessage, DownloadThread's socket
 * sender, the Message* workers and parsers) against the replacement PMS server
 * (stubs/com/priralio/pmsstub), which the app's own setting (prefs setting1 mServerIPAdd,
 * mServerPort) points at, on the phone of the payment screens (PaymentHost); the stand-in USIM
 * answers the C-APDUs the server pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class PmsTest {
    private static final long WAIT = PaymentHost.WAIT;

    private PaymentHost phone;
    private AppHost host;
    private PmsServer pms;

    @Before
    public void setUp() throws Exception {
        phone = new PaymentHost();
        host = phone.host;
        // the USIM's own number, as the app's start stores it
        DatabaseManager.getSingleton(host.app).setUiccId(Uicc.get().getIccid());
        pms = PmsServer.start(0);
        host.app.getSharedPreferences("setting1", Context.MODE_PRIVATE).edit()
                .putString("mServerIPAdd", "127.0.0.1").putInt("mServerPort", pms.getPort()).commit();
    }

    @After
    public void tearDown() {
        pms.stop();
        phone.stop();
    }

    /** A partner app asks, for a result, that one of its cards be put on the USIM. */
    private Intent partnerApply(String serviceCode, String combinationCode) {
        Intent request = new Intent(host.app, PartnerApplyActivity.class).putExtra("caller", "com.example.bluecard")
                .putExtra("action", "applet_download").putExtra("financialCode", "101").putExtra("serviceCode", serviceCode)
                .putExtra("combinationCode", combinationCode);
        Activity partner = Robolectric.buildActivity(PartnerApplyActivity.class, request).setup().get();
        assertTrue(host.waitFor(partner::isFinishing, WAIT));
        assertEquals(Activity.RESULT_OK, shadowOf(partner).getResultCode());
        return shadowOf(partner).getResultIntent();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void partnerAppGetsItsCardIssuedToTheUsim() {
        Intent result = partnerApply("20001001", null);
        assertEquals("SUCCESS", result.getStringExtra("result"));
        assertEquals("D4100000011010", result.getStringExtra("aid_code"));
        Uicc.Applet card = Uicc.get().getApplet("D4100000011010");
        assertNotNull(card);
        assertEquals("10101001" + Uicc.get().getIccid().substring(12), card.number);
    }

    @Test
    public void deferredPaymentCardIssuedForAPartnerAppShowsAsAppliedOnItsCompanyPage() {
        Uicc.get().install(Uicc.CONFIG_DF, Uicc.KIND_CONFIG_DF, null);
        // the TSM has the transport cards step aside for the deferred-payment config, the PMS unlocks it (0650) and issues the card (0401)
        Intent result = partnerApply("20002001", "0001");
        assertEquals("SUCCESS", result.getStringExtra("result"));
        assertEquals("D4100000012010", result.getStringExtra("aid_code"));
        assertEquals(Uicc.INSTALLED, Uicc.get().getApplet(Uicc.CONFIG_DF).lifecycle);

        Activity main = host.open(new Intent(host.app, DeferredPaymentMainActivity.class));
        ListView companies = (ListView) main.findViewById(R.id.deferred_payment_listview);
        assertTrue(host.waitFor(() -> companies.getAdapter().getCount() > 0, WAIT));
        // The page has also loaded its cards: it ends by offering the issued card as the main one.
        assertTrue(host.waitFor(() -> host.dialog("type_of_change_maincard") != null, WAIT));
        companies.performItemClick(null, 0, 0);
        host.pump();
        DeferredPaymentTotalActivity total = host.waitForTop(DeferredPaymentTotalActivity.class, WAIT);
        ListView cards = (ListView) total.findViewById(R.id.creaditcard_total_layout_listview);
        assertTrue(host.waitFor(() -> cards.getAdapter().getCount() == 1, WAIT));
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("Blue deferred transit", text(row, R.id.creditcard_total_layout_card_name_textview));
        assertEquals(total.getString(R.string.card_apply_end), text(row, R.id.creditcard_total_layout_card_state_textview));
    }

    @Test
    public void myMobileCardsListThePmsCreditCards() {
        Activity mine = host.open(new Intent(host.app, CreditCardMyMobileActivity.class));
        ListView list = (ListView) mine.findViewById(R.id.mymobilelistView);
        StringBuilder names = new StringBuilder();
        assertTrue(host.waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            names.setLength(0);
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                names.append(((MessageCreditcardEntry) adapter.getItem(i)).getValue("service_name")).append('\n');
            }
            return names.indexOf("Green contactless") >= 0;
        }, WAIT));
        assertTrue(names.toString(), names.indexOf("Blue contactless") >= 0);
    }

    @Test
    public void cashCardPinResetAsksThePmsToConfirmTheResidentNumber() {
        UbitouchMainActivity cash = (UbitouchMainActivity) host.open(new Intent(host.app, UbitouchMainActivity.class)
                .putExtra("pageType", UbitouchMainActivity.PAGE_UBITOUCH_PIN_CHECK));
        cash.findViewById(R.id.ubitouch_layout_password_change_button).performClick();
        EditText number = (EditText) cash.findViewById(R.id.ubitouch_layout_password_edittext);

        number.setText("8001011234561");
        cash.findViewById(R.id.ubitouch_layout_password_button).performClick();
        assertTrue(host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("[P101]"), WAIT));

        number.setText("8001011234560");
        cash.findViewById(R.id.ubitouch_layout_password_button).performClick();
        assertTrue(host.waitFor(() -> cash.getString(R.string.people_num_check_correct).equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(cash.getString(R.string.ubitouch_pin_change_noti_first_1),
                ((TextView) cash.findViewById(R.id.ubitouch_password_noti_1_textview)).getText().toString());
    }

    @Test
    public void partnerAppIsToldOfACardThePmsDoesNotKnow() {
        Intent result = partnerApply("29999999", null);
        assertEquals("FAIL", result.getStringExtra("result"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("[2002]"));
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("null"));
    }

    @Test
    public void partnerAppIsToldWhenTheUsimRefusesTheCard() {
        Uicc.get().install("D4100000011010", Uicc.KIND_CREDIT, "1234567812345678");
        Intent result = partnerApply("20001001", null);
        assertEquals("FAIL", result.getStringExtra("result"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("6985"));
        assertEquals("1234567812345678", Uicc.get().getApplet("D4100000011010").number);
    }

    @Test
    public void partnerAppIsToldWhenThePmsCannotBeReached() {
        pms.stop();
        Intent result = partnerApply("20001001", null);
        assertEquals("FAIL", result.getStringExtra("result"));
        assertEquals(host.app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
