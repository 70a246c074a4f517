package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bccard.mcardapp.MobileCardService;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.KsCreditWorker;
import com.priralio.usimsvcm.model.downloader.KsCreditRequest;
import com.priralio.usimsvcm.model.downloader.CardAccessMgr;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.listener.IKsDataResponseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The BC mobile cards, through the BC card app's service: the list it keeps, and a card made the
 * main one, which first puts the BC card applet ahead on the USIM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class BcCardTest {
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
    public void listsTheBcCardsAndMakesOneTheMainCard() throws Exception {
        BcCreditcardListActivity bc = openBcCardList();
        ListView cards = (ListView) bc.findViewById(R.id.bc_creditcard_layout_listview);
        assertEquals("BC Blue card", ((MessageCreditcardEntry) cards.getAdapter().getItem(1)).getValue("service_name"));
        phone.host.screenshot(bc, PaymentHost.SCREENS, "BcCreditcardListActivity");

        View blue = cards.getAdapter().getView(1, null, cards);
        blue.findViewById(R.id.bc_creditcard_list_item_apply_button).performClick();
        assertTrue(phone.host.waitFor(() -> "BC0002".equals(MobileCardService.mainCard()), PaymentHost.WAIT));
        assertTrue(phone.host.waitFor(() -> "1".equals(((MessageCreditcardEntry) cards.getAdapter().getItem(1)).getValue("ks_maincard_state")),
                PaymentHost.WAIT));
        assertEquals("0", ((MessageCreditcardEntry) cards.getAdapter().getItem(0)).getValue("ks_maincard_state"));
        // The BC card applet now answers contactless payments first.
        CardAccessMgr usim = CardAccessMgr.getSingleton();
        usim.onResume();
        assertEquals("d41000000140103000", usim.sendApduForResult(101, null).get(0).getValue("chip_response_data"));
        usim.sessionClose();
    }

    @Test
    public void aBcCardsRowOpensThatCardsDetail() throws Exception {
        BcCreditcardListActivity bc = openBcCardList();
        ListView cards = (ListView) bc.findViewById(R.id.bc_creditcard_layout_listview);
        assertTrue(phone.host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), PaymentHost.WAIT));

        // A card in use, tapped first: the password notice, then "later" opens the card's detail.
        cards.performItemClick(null, 1, 0);
        phone.host.pump();
        ((CustomDialog) phone.host.dialog("password_set_noti")).getDialog().findViewById(R.id.btn_bottom_left).performClick();
        CreditcardDetailActivity detail = phone.host.waitForTop(CreditcardDetailActivity.class, PaymentHost.WAIT);
        assertEquals("BC Blue card", ((TextView) detail.findViewById(R.id.top_btn_underline)).getText().toString());
        assertTrue(phone.host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), PaymentHost.WAIT));
        detail.findViewById(R.id.top_btn_back).performClick();
        phone.host.waitForTop(BcCreditcardListActivity.class, PaymentHost.WAIT);

        cards.performItemClick(null, 2, 0);
        CreditcardDetailActivity gold = phone.host.waitForTop(CreditcardDetailActivity.class, PaymentHost.WAIT);
        assertEquals("BC Gold check card", ((TextView) gold.findViewById(R.id.top_btn_underline)).getText().toString());
    }

    @Test
    public void aRequestMadeWhileAReplyIsAwaitedGetsItsOwnReply() throws Exception {
        openBcCardList();
        final ArrayList<String> replies = new ArrayList<String>();
        IKsDataResponseListener screen = new IKsDataResponseListener() {
            public void onKsDataCompleted(AbstractContentListWorker task, KsCreditRequest request) {
                replies.add(request.getActionId() + " " + ((KsCreditWorker) task).getShowingAds().get(0).getValue("message_code"));
            }
            public void onKsDataParsingException(AbstractContentListWorker task, KsCreditRequest request) { replies.add("parsing"); }
            public void onKsDataTimeout(AbstractContentListWorker task, KsCreditRequest request) { replies.add("timeout"); }
            public void onKsDataFailed(AbstractContentListWorker task, KsCreditRequest request) { replies.add("failed"); }
            public void onKsDataCanceled(AbstractContentListWorker task, KsCreditRequest request) { replies.add("canceled"); }
            public void onKsNotInstalled(AbstractContentListWorker task, KsCreditRequest request) { replies.add("not installed"); }
        };
        Handler main = new Handler(Looper.getMainLooper());

        RequestHelper.requestKsCreditData("KS04", null, screen, main);
        Thread.sleep(500); // KS04 is sent; its reply waits on the main thread
        HashMap<String, String> card = new HashMap<String, String>();
        card.put("cardUniqKey", "BC0002");
        card.put("reqClss", "1");
        RequestHelper.requestKsCreditData("KS02", card, screen, main);

        assertTrue(phone.host.waitFor(() -> replies.size() == 2, PaymentHost.WAIT));
        assertEquals("[KS04 KS04, KS02 KS02]", replies.toString());
    }

    /**
     * With the BC card app on the phone, opens the BC card list and waits until it shows the cards
     * in use and registered (the lost one is left out).
     */
    private BcCreditcardListActivity openBcCardList() {
        phone.installBcCardApp();
        phone.host.open(new Intent(phone.host.app, BcCreditcardListActivity.class));
        BcCreditcardListActivity bc = phone.host.waitForTop(BcCreditcardListActivity.class, PaymentHost.WAIT);
        ListView cards = (ListView) bc.findViewById(R.id.bc_creditcard_layout_listview);
        assertTrue(phone.host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3, PaymentHost.WAIT));
        return bc;
    }
}
