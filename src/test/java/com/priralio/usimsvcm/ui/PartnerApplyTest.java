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
 * wallet reads the USIM, asks the TSM (the PMS for a T-money download) for the applet's state or to
 * change it, and hands the answer back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PartnerApplyTest {

    private static final String TMONEY_AID = "D4100000030001";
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

    /** The partner app starts the wallet by its component for a result; the result it gets back. */
    private Intent ask(String action, String serviceCode) {
        Activity partnerApp = Robolectric.buildActivity(Activity.class).setup().get();
        partnerApp.startActivityForResult(new Intent().setClassName(phone.host.app.getPackageName(), PartnerApplyActivity.class.getName())
                .putExtra("action", action).putExtra("caller", "partner")
                .putExtra("financialCode", "000").putExtra("serviceCode", serviceCode), 7);
        ShadowActivity.IntentForResult asked = shadowOf(partnerApp).getNextStartedActivityForResult();
        // The start is also recorded without its request code; taken too, or the host (AppHost.pump) would start a second wallet.
        shadowOf(partnerApp).getNextStartedActivity();
        ActivityController<PartnerApplyActivity> wallet = Robolectric.buildActivity(PartnerApplyActivity.class, asked.intent).setup();

        assertTrue(phone.host.waitFor(() -> wallet.get().isFinishing(), PaymentHost.WAIT));
        assertEquals(Activity.RESULT_OK, shadowOf(wallet.get()).getResultCode());
        assertEquals("partner", shadowOf(wallet.get()).getResultIntent().getStringExtra("caller"));
        return shadowOf(wallet.get()).getResultIntent();
    }

    @Test
    public void aPartnersActiveCheckGetsTheAppletsLockedStateBack() {
        Uicc.get().install(CASHBEE_AID, Uicc.KIND_TRANSPORT, "1010123456789012");
        Uicc.get().setLocked(CASHBEE_AID, true);

        assertEquals("LOCK", ask("applet_active_check", "10000005").getStringExtra("result"));
    }

    @Test
    public void aCallWithoutAnActionIsAnsweredWithFail() {
        assertEquals("FAIL", ask(null, "10000005").getStringExtra("result"));
    }

    @Test
    public void tmoneyUnlockMakesItTheTransportCardAndTheCashbeeCardStepsAside() {
        Uicc.get().install(CASHBEE_AID, Uicc.KIND_TRANSPORT, "1010123456789012");
        Uicc.get().setLocked(TMONEY_AID, true);

        assertEquals("SUCCESS", ask("applet_unlock", "10000001").getStringExtra("result"));
        assertEquals(Uicc.PERSONALIZED, Uicc.get().getApplet(TMONEY_AID).lifecycle);
        assertEquals(Uicc.LOCKED, Uicc.get().getApplet(CASHBEE_AID).lifecycle);
    }

    @Test
    public void configDfUnlockLeavesItUsableAndLocksTheTransportCard() {
        Uicc.get().install(Uicc.CONFIG_DF, Uicc.KIND_CONFIG_DF, null);
        Uicc.get().setLocked(Uicc.CONFIG_DF, true);

        assertEquals("SUCCESS", ask("applet_unlock", "10000003").getStringExtra("result"));
        assertEquals(Uicc.INSTALLED, Uicc.get().getApplet(Uicc.CONFIG_DF).lifecycle);
        assertEquals(Uicc.LOCKED, Uicc.get().getApplet(TMONEY_AID).lifecycle);
    }

    @Test
    public void cashbeeDownloadIssuesItAndTheTmoneyCardStepsAside() {
        Intent result = ask("applet_download", "10000005");

        assertEquals("SUCCESS", result.getStringExtra("result"));
        assertEquals(CASHBEE_AID, result.getStringExtra("aid_code"));
        assertEquals(Uicc.PERSONALIZED, Uicc.get().getApplet(CASHBEE_AID).lifecycle);
        assertEquals(Uicc.LOCKED, Uicc.get().getApplet(TMONEY_AID).lifecycle);
    }

    @Test
    public void tmoneyDownloadIsIssuedByThePmsOntoTheUsim() throws Exception {
        phone.startPms();
        Uicc.get().delete(TMONEY_AID);

        Intent result = ask("applet_download", "10000001");

        assertEquals("SUCCESS", result.getStringExtra("result"));
        assertEquals(TMONEY_AID, result.getStringExtra("aid_code"));
        assertEquals(Uicc.KIND_TRANSPORT, Uicc.get().getApplet(TMONEY_AID).kind);
        assertEquals(Uicc.PERSONALIZED, Uicc.get().getApplet(TMONEY_AID).lifecycle);
    }
}
