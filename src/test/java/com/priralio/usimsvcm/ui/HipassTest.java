package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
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
import org.simalliance.openmobileapi.Uicc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The hipass (toll) card on the USIM: the screen reads its number and toll records from the applet,
 * names the interchanges through the gateway, and turns the card off through the TSM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class HipassTest {
    private static final String HIPASS = "A0000002450001";
    private PaymentHost phone;

    @Before
    public void setUp() throws Exception {
        phone = new PaymentHost();
        // The hipass card as issued over the air, with a trip of last month in its records:
        // in at interchange 101, out at 112, 3500 won.
        Uicc.get().install(HIPASS, Uicc.KIND_HIPASS, "4040123456789012");
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(lastMonth.getTime());
        Uicc.get().getApplet(HIPASS).history.add("0000" + day + "081500" + "000101" + "0000000000"
                + day + "092000" + "000112" + "00000000000000" + "000DAC");
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private HipassDetailActivity openCard() {
        phone.host.open(new Intent(phone.host.app, HipassDetailActivity.class));
        HipassDetailActivity detail = phone.host.waitForTop(HipassDetailActivity.class, PaymentHost.WAIT);
        TextView number = (TextView) detail.findViewById(R.id.hipass_cardnumber);
        assertTrue(phone.host.waitFor(() -> number.getText().length() > 0, PaymentHost.WAIT));
        return detail;
    }

    @Test
    public void readsTheCardAndItsTollRecords() throws Exception {
        HipassDetailActivity detail = openCard();
        assertTrue(((TextView) detail.findViewById(R.id.hipass_cardnumber)).getText().toString().replaceAll("\\D", "")
                .startsWith("4040"));
        assertTrue(detail.findViewById(R.id.hipass_card_reg_layout).isSelected());
        phone.host.screenshot(detail, PaymentHost.SCREENS, "HipassDetailActivity");

        detail.findViewById(R.id.hipass_use_list_button).performClick();
        HipassHistoryActivity history = phone.host.waitForTop(HipassHistoryActivity.class, PaymentHost.WAIT);
        ListView trips = (ListView) history.findViewById(R.id.hipass_history_layout_listview);
        assertTrue(phone.host.waitFor(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 1, PaymentHost.WAIT));
        android.view.View trip = trips.getAdapter().getView(0, null, trips);
        assertEquals("3,500 won", ((TextView) trip.findViewById(R.id.hipass_real_time_history_pay_cost_textview)).getText().toString());
        phone.host.screenshot(history, PaymentHost.SCREENS, "HipassHistoryActivity");
    }

    @Test
    public void turningTheCardOffLocksItsAppletThroughTheTsm() throws Exception {
        HipassDetailActivity detail = openCard();
        Button onOff = (Button) detail.findViewById(R.id.hipass_card_reg_layout);
        onOff.performClick();
        assertTrue(phone.host.waitFor(() -> !onOff.isSelected(), PaymentHost.WAIT));
        assertEquals(Uicc.LOCKED, Uicc.get().getApplet(HIPASS).lifecycle);
        assertFalse(detail.findViewById(R.id.hipass_use_list_button).isEnabled());
        // The transport card stays as it was.
        assertEquals(Uicc.PERSONALIZED, Uicc.get().getApplet("D4100000030001").lifecycle);
    }
}
