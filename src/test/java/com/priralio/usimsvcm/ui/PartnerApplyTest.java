package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.simalliance.openmobileapi.Uicc;

/**
 * A partner's app asks the wallet, for a result, about its transport card applet on the USIM: the
 * wallet reads the USIM, asks the TSM for the applet's state and hands the answer back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PartnerApplyTest {

    private static final String CASHBEE_AID = "D4100000140001";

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
    public void aPartnersActiveCheckGetsTheAppletsLockedStateBack() {
        Uicc.get().install(CASHBEE_AID, Uicc.KIND_TRANSPORT, "1010123456789012");
        Uicc.get().setLocked(CASHBEE_AID, true);

        Activity partnerApp = Robolectric.buildActivity(Activity.class).setup().get();
        partnerApp.startActivityForResult(new Intent().setClassName(phone.host.app.getPackageName(), PartnerApplyActivity.class.getName())
                .putExtra("action", "applet_active_check").putExtra("caller", "partner")
                .putExtra("financialCode", "000").putExtra("serviceCode", "10000005"), 7);
        ShadowActivity.IntentForResult asked = shadowOf(partnerApp).getNextStartedActivityForResult();
        // The start is also recorded without its request code; taken too, or the host (AppHost.pump) would start a second wallet.
        shadowOf(partnerApp).getNextStartedActivity();
        ActivityController<PartnerApplyActivity> wallet = Robolectric.buildActivity(PartnerApplyActivity.class, asked.intent).setup();

        assertTrue(phone.host.waitFor(() -> wallet.get().isFinishing(), PaymentHost.WAIT));
        assertEquals(Activity.RESULT_OK, shadowOf(wallet.get()).getResultCode());
        assertEquals("LOCK", shadowOf(wallet.get()).getResultIntent().getStringExtra("result"));
        assertEquals("partner", shadowOf(wallet.get()).getResultIntent().getStringExtra("caller"));
    }
}
