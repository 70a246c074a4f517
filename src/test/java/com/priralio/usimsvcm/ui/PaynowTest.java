package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ27Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * PayNow, opened as the main menu and its push open it: the caller's PayNow membership from the
 * replacement gateway, then its payments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class PaynowTest {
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
    public void paymentsTabListsTheMembersPayments() throws Exception {
        // depth "3" is the payments tab (MainActivity.movePaynow).
        phone.host.open(new Intent(phone.host.app, PaynowDetailActivity.class).putExtra("depth", "3"));
        PaynowDetailActivity paynow = phone.host.waitForTop(PaynowDetailActivity.class, PaymentHost.WAIT);
        ListView pays = (ListView) paynow.findViewById(R.id.pay_list);
        assertTrue(phone.host.waitFor(() -> pays.isShown() && pays.getAdapter() != null && pays.getAdapter().getCount() == 3,
                PaymentHost.WAIT));
        assertEquals("Movie ticket", ((SgwVGQ27Entry) pays.getAdapter().getItem(0)).getValue("ProdName"));
        View row = pays.getAdapter().getView(0, null, pays);
        assertEquals("12,000", ((TextView) row.findViewById(R.id.paynow_list_price)).getText().toString());
        // A member sees all four tabs and the main payment method.
        assertEquals(View.VISIBLE, paynow.findViewById(R.id.x_button).getVisibility());
        assertEquals("Visa *1234", ((TextView) paynow.findViewById(R.id.account_name_text)).getText().toString());
        phone.host.screenshot(paynow, PaymentHost.SCREENS, "PaynowDetailActivity");
    }

    @Test
    public void moreOpensTheWholeOverviewAndCloseShortensIt() throws Exception {
        phone.host.open(new Intent(phone.host.app, PaynowDetailActivity.class));
        PaynowDetailActivity paynow = phone.host.waitForTop(PaynowDetailActivity.class, PaymentHost.WAIT);
        TextView text = (TextView) paynow.findViewById(R.id.description_text);
        assertTrue(phone.host.waitFor(() -> text.isShown() && text.length() > 0, PaymentHost.WAIT));
        Button toggle = (Button) paynow.findViewById(R.id.toggle_button);
        toggle.performClick();
        assertEquals(paynow.getString(R.string.watchapps_detail_tv_text_close), toggle.getText().toString());
        assertEquals(1000, text.getMaxLines());
        toggle.performClick();
        assertEquals(paynow.getString(R.string.watchapps_detail_tv_text_more), toggle.getText().toString());
        assertEquals(2, text.getMaxLines());
    }

    @Test
    public void launcherSendsToTheStoreWhilePaynowIsMissing() throws Exception {
        phone.host.open(new Intent(phone.host.app, PaynowActivity.class));
        PaynowActivity launcher = phone.host.waitForTop(PaynowActivity.class, PaymentHost.WAIT);
        Button install = (Button) launcher.findViewById(R.id.sub_paynow_title_install_button);
        assertEquals(launcher.getString(R.string.install), install.getText().toString());
        phone.host.screenshot(launcher, PaymentHost.SCREENS, "PaynowActivity");
        install.performClick();
        phone.host.pump();
        Intent store = phone.host.outside.get(phone.host.outside.size() - 1);
        assertEquals("market://details?id=com.priralio.paynow", store.getDataString());
    }

    @Test
    public void faqShowsTheGuidanceItNames() throws Exception {
        phone.host.open(new Intent(phone.host.app, PaynowDetailFaqActivity.class)
                .putExtra("guidanceNo", "G001").putExtra("guidanceTitle", "How do I join PayNow?"));
        PaynowDetailFaqActivity faq = phone.host.waitForTop(PaynowDetailFaqActivity.class, PaymentHost.WAIT);
        TextView text = (TextView) faq.findViewById(R.id.paynow_detail_faq_textview);
        assertTrue(phone.host.waitFor(() -> text.isShown() && text.length() > 0, PaymentHost.WAIT));
        assertTrue(text.getText().toString().startsWith("Open PayNow from the wallet"));
        phone.host.screenshot(faq, PaymentHost.SCREENS, "PaynowDetailFaqActivity");
    }
}
