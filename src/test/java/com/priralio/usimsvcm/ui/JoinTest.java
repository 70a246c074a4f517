package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The join from the wallet of a guest: terms, personal information, and the code that the server
 * sends to the phone by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class JoinTest {

    private static final long WAIT = 40000;
    /** What walletuser1 holds on the replacement server: a membership card and a stamp. */
    private static final java.util.List<String> MEMBER_ITEMS = java.util.Arrays.asList("Coffee Club Card", "Coffee stamp");

    private AppHost host;
    private SmartwalletProvisionActivity join;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.launch();
        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        host.waitFor(() -> main.findViewById(R.id.button_settingProfile_login) != null, WAIT);
        main.findViewById(R.id.button_settingProfile_login).performClick();
        host.pump();
        join = host.waitForTop(SmartwalletProvisionActivity.class, WAIT);
        host.waitFor(() -> join.findViewById(R.id.checks_terms_container).isShown(), WAIT);
        join.findViewById(R.id.checks_agree_all_chk).performClick();
        join.findViewById(R.id.checks_apply_btn).performClick();
        host.waitFor(() -> join.findViewById(R.id.info_pg).isShown(), WAIT);
        ((EditText) join.findViewById(R.id.personal_info_name_edit)).setText("Hong Gildong");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theCodeFromTheSmsJoinsAndFillsTheWallet() throws Exception {
        MainActivity wallet = joinWithTheSmsCode();

        assertEquals("20", DatabaseManager.getSingleton(wallet).getMemberStatus());
        ListView cards = (ListView) wallet.findViewById(R.id.main_my_wallet_listview);
        // The member's card and stamp from the server (recommendations fill the rest of the list).
        host.waitFor(() -> MEMBER_ITEMS.equals(AppHost.memberTitles(cards)), WAIT);
        assertEquals(MEMBER_ITEMS, AppHost.memberTitles(cards));
    }

    @Test
    public void aChosenCardOpensOnTheChosenItemsScreen() throws Exception {
        MainActivity wallet = joinWithTheSmsCode();
        ListView cards = (ListView) wallet.findViewById(R.id.main_my_wallet_listview);
        assertTrue(host.waitFor(() -> MEMBER_ITEMS.equals(AppHost.memberTitles(cards)), WAIT));

        int first = cards.getHeaderViewsCount();
        cards.performItemClick(cards.getAdapter().getView(first, null, cards), first, 0);
        host.pump();
        wallet.findViewById(R.id.main_my_wallet_viewpager_all_btn).performClick();
        MainMyWalletSelectActivity chosen = host.waitForTop(MainMyWalletSelectActivity.class, WAIT);

        ListView list = (ListView) chosen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Coffee Club Card",
                ((TextView) row.findViewById(R.id.main_mywallet_select_barcode_type_title)).getText().toString());
    }

    private MainActivity joinWithTheSmsCode() {
        ((EditText) join.findViewById(R.id.personal_info_birth_edit)).setText("19900101");
        join.findViewById(R.id.cert_request_btn).performClick();
        EditText code = (EditText) join.findViewById(R.id.cert_number_edit);
        assertTrue(host.waitFor(() -> code.length() == 6, WAIT));
        assertTrue(join.findViewById(R.id.cert_submit_btn).isEnabled());

        join.findViewById(R.id.cert_submit_btn).performClick();
        return host.waitForTop(MainActivity.class, WAIT);
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        ((EditText) join.findViewById(R.id.personal_info_birth_edit)).setText("19900101");
        join.findViewById(R.id.cert_request_btn).performClick();
        EditText code = (EditText) join.findViewById(R.id.cert_number_edit);
        assertTrue(host.waitFor(() -> code.length() == 6, WAIT));
        String wrong = code.getText().toString().equals("000000") ? "111111" : "000000";
        code.setText(wrong);

        join.findViewById(R.id.cert_submit_btn).performClick();
        assertTrue(host.waitFor(() -> host.dialog("certificationErrorNotiDialog") != null, WAIT));
        assertTrue(host.top() == join);
        assertEquals("10", DatabaseManager.getSingleton(join).getMemberStatus());
    }

    @Test
    public void aTextOtherThanTheServersDoesNotFillTheCode() throws Exception {
        ((EditText) join.findViewById(R.id.personal_info_birth_edit)).setText("19900101");
        join.findViewById(R.id.cert_request_btn).performClick();
        host.deliverSms("01099998888", "Your parcel 123456 arrives today.");
        EditText code = (EditText) join.findViewById(R.id.cert_number_edit);
        assertEquals("", code.getText().toString());

        assertTrue(host.waitFor(() -> code.length() == 6, WAIT));
        assertTrue(!code.getText().toString().equals("123456"));
    }

    @Test
    public void aBirthDateOfOtherThanEightDigitsIsMissing() throws Exception {
        ((EditText) join.findViewById(R.id.personal_info_birth_edit)).setText("1990011");
        join.findViewById(R.id.cert_request_btn).performClick();
        host.pump();
        assertEquals(join.getString(R.string.personal_info_birth) + " " + join.getString(R.string.personal_info_input_emsg),
                ShadowToast.getTextOfLatestToast());
        assertNull(host.dialog("certificationErrorNotiDialog"));
        assertTrue(host.server.join().takeSms().isEmpty());
    }
}
