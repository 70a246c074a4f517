package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.CardInfoEntry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.parser.usim.CreditcardInfoParser;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simalliance.openmobileapi.Uicc;

/**
 * The mobile credit card screen: the card companies of the TSM and a company's page, and the
 * screen's own password, which five wrong tries lock until the TSM confirms the subscriber.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class CreditcardMainTest {
    private PaymentHost phone;

    @Before
    public void setUp() throws Exception {
        phone = new PaymentHost();
        phone.startPms();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void listsTheCardCompaniesAndOpensACompanysPage() throws Exception {
        phone.host.open(new Intent(phone.host.app, CreditcardMainActivity.class));
        CreditcardMainActivity main = phone.host.waitForTop(CreditcardMainActivity.class, PaymentHost.WAIT);
        GridView companies = (GridView) main.findViewById(R.id.creditcard_main_gridview);
        // The TSM's credit card partners.
        assertTrue(phone.host.waitFor(() -> companies.getAdapter().getCount() == 2, PaymentHost.WAIT));
        phone.host.screenshot(main, PaymentHost.SCREENS, "CreditcardMainActivity");
        companies.performItemClick(null, 1, 0);

        CreditcardCompanyInfoActivity company = phone.host.waitForTop(CreditcardCompanyInfoActivity.class, PaymentHost.WAIT);
        TextView intro = (TextView) company.findViewById(R.id.creditcard_company_info_layout_textview);
        assertTrue(phone.host.waitFor(() -> "Master contactless".equals(intro.getText().toString()), PaymentHost.WAIT));
        assertEquals("Master Card", ((TextView) company.findViewById(R.id.sub_title_name)).getText().toString());
        phone.host.screenshot(company, PaymentHost.SCREENS, "CreditcardCompanyInfoActivity");

        // The company's app is not on the phone: its store page opens.
        company.findViewById(R.id.creditcard_company_info_layout_app_btn_layout).performClick();
        phone.host.pump();
        Intent store = phone.host.outside.get(phone.host.outside.size() - 1);
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));

        // Back on the main page, the cards of the USIM's own list.
        company.findViewById(R.id.sub_title_back_button).performClick();
        phone.host.pump();
        main.findViewById(R.id.creditcard_main_inquiry_button).performClick();
        CreditCardMyMobileActivity mine = phone.host.waitForTop(CreditCardMyMobileActivity.class, PaymentHost.WAIT);
        ListView cards = (ListView) mine.findViewById(R.id.mymobilelistView);
        assertTrue(phone.host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0, PaymentHost.WAIT));
        phone.host.screenshot(mine, PaymentHost.SCREENS, "CreditCardMyMobileActivity");
    }

    @Test
    public void applyingOnMyMobileCardsIssuesTheCardToTheUsimAndSaysSo() throws Exception {
        CreditCardMyMobileActivity mine = openMyMobileCards();
        ListView cards = (ListView) mine.findViewById(R.id.mymobilelistView);
        assertTrue(phone.host.waitFor(() -> cards.getAdapter() != null && row(cards, "Blue contactless") >= 0, PaymentHost.WAIT));
        cards.getAdapter().getView(row(cards, "Blue contactless"), null, cards).findViewById(R.id.mymobile_list_item_btn_layout).performClick();
        phone.host.pump();
        // The security notice first; agreeing has the PMS issue the card through the USIM.
        ((CustomDialog) phone.host.dialog("type_of_applet_down_noti")).getDialog().findViewById(R.id.btn_bottom_right).performClick();

        assertTrue(phone.host.waitFor(() -> phone.host.dialog("type_of_applet_down_complet") != null, PaymentHost.WAIT));
        // the screen's progress dialog (DIALOG_PROGRESS, 0), shown with showDialog(id, bundle), is gone
        assertFalse(shadowOf(mine).getDialogById(0).isShowing());
        assertNotNull(Uicc.get().getApplet("D4100000011010"));
        phone.host.screenshot(mine, PaymentHost.SCREENS, "CreditCardMyMobileActivity-issued");
    }

    @Test
    public void aMobileCardsRowOpensThatCardsDetail() throws Exception {
        phone.installBcCardApp();
        CreditCardMyMobileActivity mine = openMyMobileCards();
        ListView cards = (ListView) mine.findViewById(R.id.mymobilelistView);
        // The PMS's and the BC card app's cards and the TSM's Visa card, once every list has come.
        assertTrue(phone.host.waitFor(() -> cards.getAdapter().getCount() == 7 && !ShadowDialog.getLatestDialog().isShowing(),
                PaymentHost.WAIT));

        // A card in use, tapped first: the password notice, then "later" opens the card's detail.
        cards.performItemClick(null, row(cards, "BC Green card"), 0);
        phone.host.pump();
        ((CustomDialog) phone.host.dialog("type_of_password_first_set")).getDialog().findViewById(R.id.btn_bottom_left).performClick();
        CreditcardDetailActivity detail = phone.host.waitForTop(CreditcardDetailActivity.class, PaymentHost.WAIT);
        assertEquals("BC Green card", ((TextView) detail.findViewById(R.id.top_btn_underline)).getText().toString());
        assertTrue(phone.host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), PaymentHost.WAIT));
        detail.findViewById(R.id.top_btn_back).performClick();
        phone.host.waitForTop(CreditCardMyMobileActivity.class, PaymentHost.WAIT);

        // The issued Visa card shows as issued, not cancelled; its row opens its number read from
        // the applet and the main-card button.
        TextView state = (TextView) cards.getAdapter().getView(row(cards, "Visa contactless"), null, cards)
                .findViewById(R.id.mymobile_list_item_issuetype_text_view);
        assertEquals(mine.getString(R.string.issue_completed), state.getText().toString());
        cards.performItemClick(null, row(cards, "Visa contactless"), 0);
        CreditcardDetailActivity visa = phone.host.waitForTop(CreditcardDetailActivity.class, PaymentHost.WAIT);
        TextView number = (TextView) visa.findViewById(R.id.creditcard_cardnum);
        assertTrue(phone.host.waitFor(() -> number.isShown() && visa.findViewById(R.id.creditcard_set_maincard).isShown(),
                PaymentHost.WAIT));
        assertEquals("4570-****-****-1234", number.getText().toString());
        assertEquals("Visa contactless", ((TextView) visa.findViewById(R.id.top_btn_underline)).getText().toString());
    }

    /**
     * Opens the credit card main page and, once it has loaded its card companies (the TSM's answer
     * to its own request), presses "My mobile cards".
     */
    private CreditCardMyMobileActivity openMyMobileCards() {
        phone.host.open(new Intent(phone.host.app, CreditcardMainActivity.class));
        CreditcardMainActivity main = phone.host.waitForTop(CreditcardMainActivity.class, PaymentHost.WAIT);
        GridView companies = (GridView) main.findViewById(R.id.creditcard_main_gridview);
        assertTrue(phone.host.waitFor(() -> companies.getAdapter().getCount() == 2, PaymentHost.WAIT));
        main.findViewById(R.id.creditcard_main_inquiry_button).performClick();
        return phone.host.waitForTop(CreditCardMyMobileActivity.class, PaymentHost.WAIT);
    }

    private static int row(ListView cards, String name) {
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (name.equals(((MessageCreditcardEntry) cards.getAdapter().getItem(i)).getValue("service_name"))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void readsTheNumberOfAMastercardWhoseTrackDataIsSixteenBytes() {
        CreditcardInfoParser parser = new CreditcardInfoParser();
        assertTrue(parser.parse("70139f6b105413330089600010d28122010000000f", "a0000000041010"));
        assertEquals("5413330089600010", ((CardInfoEntry) parser.getEntryData().get(0)).getValue("card_number"));
    }

    @Test
    public void fifthWrongPasswordLocksItUntilTheTsmConfirmsTheSubscriber() throws Exception {
        DatabaseManager db = DatabaseManager.getSingleton(phone.host.app);
        db.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512("135790"));
        db.setCreditcardPassCheck(true);
        phone.host.open(new Intent(phone.host.app, CreditcardMainActivity.class)
                .putExtra("pageType", CreditcardMainActivity.PAGE_CREDITCARD_PASSWORD_CHECK));
        CreditcardMainActivity main = phone.host.waitForTop(CreditcardMainActivity.class, PaymentHost.WAIT);
        EditText password = (EditText) main.findViewById(R.id.creditcard_layout_password_edittext);
        for (int i = 1; i <= 5; i++) {
            password.setText("246813");
            main.findViewById(R.id.creditcard_layout_password_button).performClick();
            phone.host.pump();
        }
        assertEquals(5, db.getUserPCountValue());
        CustomDialog locked = (CustomDialog) phone.host.dialog("type_of_password_fail_5");
        locked.getDialog().findViewById(R.id.btn_bottom_left).performClick();
        phone.host.pump();
        TextView notice = (TextView) main.findViewById(R.id.creditcard_password_noti_1_textview);
        assertEquals(main.getString(R.string.creditcard_password_people_number_setting_noti_top), notice.getText().toString());

        // Someone else's number: the TSM does not know it as the subscriber's.
        password.setText("7502022468024");
        main.findViewById(R.id.creditcard_layout_password_button).performClick();
        assertTrue(phone.host.waitFor(() -> main.getString(R.string.people_num_check_correct_but_no_lgu_member)
                .equals(ShadowToast.getTextOfLatestToast()), PaymentHost.WAIT));
        assertEquals(main.getString(R.string.creditcard_password_people_number_setting_noti_top), notice.getText().toString());

        password.setText("8001011357913");
        main.findViewById(R.id.creditcard_layout_password_button).performClick();
        assertTrue(phone.host.waitFor(() -> main.getString(R.string.creditcard_password_resetting_noti_top_first)
                .equals(notice.getText().toString()), PaymentHost.WAIT));
        for (String entry : new String[] { "975318", "975318" }) {
            password.setText(entry);
            main.findViewById(R.id.creditcard_layout_password_button).performClick();
            phone.host.pump();
        }
        assertEquals(0, db.getUserPCountValue());
        assertEquals(Utility.codecSha512("975318"), ((java.util.HashMap) db.requestDataBase(RequestTypeDb.readUserPass, null).get(0)).get("UserPass"));
    }
}
