package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
}
