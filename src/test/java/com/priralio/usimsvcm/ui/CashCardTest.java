package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;
import org.simalliance.openmobileapi.Uicc;

/**
 * The cash card (ubitouch) applet of the USIM: the PIN opens its bank accounts, and the card's own
 * password rules on the credit card screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class CashCardTest {
    private PaymentHost phone;

    @Before
    public void setUp() throws Exception {
        phone = new PaymentHost();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private UbitouchMainActivity enterPin(String pin) {
        phone.host.open(new Intent(phone.host.app, UbitouchMainActivity.class)
                .putExtra("pageType", UbitouchMainActivity.PAGE_UBITOUCH_PIN_CHECK));
        UbitouchMainActivity cash = phone.host.waitForTop(UbitouchMainActivity.class, PaymentHost.WAIT);
        ((EditText) cash.findViewById(R.id.ubitouch_layout_password_edittext)).setText(pin);
        cash.findViewById(R.id.ubitouch_layout_password_button).performClick();
        phone.host.pump();
        return cash;
    }

    @Test
    public void pinOpensTheBankAccountsAndTheFirstBecomesTheMainOne() throws Exception {
        UbitouchMainActivity cash = enterPin("135790");
        ListView accounts = (ListView) cash.findViewById(R.id.ubitouch_layout_listview);
        assertTrue(phone.host.waitFor(() -> accounts.isShown() && accounts.getAdapter() != null
                && accounts.getAdapter().getCount() == 2 && Uicc.get().getApplet(Uicc.UBITOUCH).mainRecord == 1, PaymentHost.WAIT));
        View first = accounts.getAdapter().getView(0, null, accounts);
        assertEquals("Shinhan Bank", ((TextView) first.findViewById(R.id.ubitouch_layout_list_item_bank_name_textview)).getText().toString());
        assertEquals("110***567890", ((TextView) first.findViewById(R.id.ubitouch_layout_list_item_card_num_textview)).getText().toString());
        assertEquals(cash.getString(R.string.main_cashcard),
                ((TextView) first.findViewById(R.id.ubitouch_main_layout_card_state_textview)).getText().toString());
        View second = accounts.getAdapter().getView(1, null, accounts);
        assertEquals("Kookmin Bank", ((TextView) second.findViewById(R.id.ubitouch_layout_list_item_bank_name_textview)).getText().toString());
        assertEquals(cash.getString(R.string.main_cashcard_change),
                ((TextView) second.findViewById(R.id.ubitouch_main_layout_card_state_textview)).getText().toString());
        phone.host.screenshot(cash, PaymentHost.SCREENS, "UbitouchMainActivity");
    }

    @Test
    public void wrongPinKeepsTheAccountsClosedAndCountsDownTheTries() throws Exception {
        UbitouchMainActivity cash = enterPin("246802");
        assertTrue(phone.host.waitFor(() -> Uicc.get().getApplet(Uicc.UBITOUCH).pinTries == 4, PaymentHost.WAIT));
        phone.host.waitFor(() -> false, 500);
        assertTrue(cash.findViewById(R.id.ubitouch_password_layout).isShown());
        assertEquals(0, ((ListView) cash.findViewById(R.id.ubitouch_layout_listview)).getAdapter().getCount());
    }

    @Test
    public void cardPasswordRefusesRunsAndRepeats() throws Exception {
        phone.host.open(new Intent(phone.host.app, CreditcardMainActivity.class).putExtra("pageType", 2));
        CreditcardMainActivity credit = phone.host.waitForTop(CreditcardMainActivity.class, PaymentHost.WAIT);
        EditText password = (EditText) credit.findViewById(R.id.creditcard_layout_password_edittext);
        TextView notice = (TextView) credit.findViewById(R.id.creditcard_password_noti_1_textview);
        for (String refused : new String[] { "123456", "777777", "654321" }) {
            password.setText(refused);
            credit.findViewById(R.id.creditcard_layout_password_button).performClick();
            phone.host.pump();
            assertEquals(credit.getString(R.string.password_reg_impossible), ShadowToast.getTextOfLatestToast());
            assertEquals(credit.getString(R.string.creditcard_password_setting_noti_top_first), notice.getText().toString());
        }
        password.setText("135790");
        credit.findViewById(R.id.creditcard_layout_password_button).performClick();
        phone.host.pump();
        assertEquals(credit.getString(R.string.creditcard_password_setting_noti_top_second), notice.getText().toString());
    }
}
