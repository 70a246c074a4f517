package com.priralio.usimsvcm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.priralio.sgwstub.SgwServer;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.EntryBase;
import com.priralio.usimsvcm.model.parser.network.SgwVGQ27Parser;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.Utility;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Requests sent through RequestHelper.requestSgw, the workers, Downloader/DownloadThread and the
 * parsers to the replacement gateway (stubs/com/priralio/sgwstub), which the app's own setting
 * (prefs setting1, local server state) points at.
 */
@RunWith(RobolectricTestRunner.class)
public class SgwRequestTest {

    private static final String CTN = "010012345678";

    private Context context;
    private DatabaseManager db;
    private SgwServer server;
    private HttpServer plainServer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        context = app;
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("1012345678");

        server = SgwServer.start(0, new File(SgwServer.DEFAULT_DATA_DIR));
        db = DatabaseManager.getSingleton(context);
        pointAt(server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        if (plainServer != null) {
            plainServer.stop(0);
        }
    }

    /** The hidden menu's "local" server: state 2 with an address and a port. */
    private void pointAt(int port) {
        db.setSGWServerIpAdd("127.0.0.1");
        db.setSGWServerPort(port);
        db.setSGWServerState(2);
    }

    private Recorder send(String id, String url) throws Exception {
        Recorder recorder = new Recorder();
        assertTrue(RequestHelper.requestSgw(id, url, recorder, null, new Handler(Looper.getMainLooper())));
        long end = System.currentTimeMillis() + 15000;
        while (recorder.outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    private String url(int resId, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = RequestHelper.getMembershipServerURL();
        System.arraycopy(args, 0, all, 1, args.length);
        return String.format(context.getString(resId), all);
    }

    /** VAQ01 as IntroActivity sends it before any token exists; the token is kept as it keeps it. */
    private EntryBase login() throws Exception {
        db.setTokenKey("");
        String timeToken = db.getCurrentTimeTokenKey();
        String key = timeToken.substring(timeToken.length() - 16);
        Recorder r = send("VAQ01", url(R.string.vaq01, LogicCrypto.encrypt(key, Utility.getCTN()),
                LogicCrypto.encrypt(key, db.getUserId()), "", "N", "", "N", "", "20"));
        assertEquals("completed", r.outcome);
        EntryBase detail = (EntryBase) SgwVAQ01Worker.getSingleton().getBodyInfo().get(0);
        db.setTokenKey(detail.getValue("TokenKey"));
        return detail;
    }

    private static ArrayList<String> values(ArrayList entries, String key) {
        ArrayList<String> out = new ArrayList<String>();
        for (Object e : entries) {
            out.add(((EntryBase) e).getValue(key));
        }
        return out;
    }

    @Test
    public void loginIssuesTokenAndEncryptedUserId() throws Exception {
        EntryBase detail = login();

        String token = detail.getValue("TokenKey");
        assertTrue(token.length() >= 16);
        assertEquals("walletuser1", LogicCrypto.decrypt(token.substring(token.length() - 16), detail.getValue("Id")));
        assertEquals("30", detail.getValue("MemberStatus"));
    }

    @Test
    public void syncReturnsEveryWalletList() throws Exception {
        login();

        Recorder r = send("VGQ02_VGQ03_VGQ04_VGU01_VTQ01", url(R.string.vgq02_vgq03_vgq04_vgu01_vtq01, "01", ""));

        assertEquals("completed", r.outcome);
        SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker w = SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker.getSingleton();
        assertEquals(5, w.getShowingAds().size());
        assertEquals("[M001]", values(w.getBodyVGQ02Info(), "CardId").toString());
        assertEquals("[C001, C003, C005]", values(w.getBodyVGQ03Info(), "CouponId").toString());
        assertEquals("[G001]", values(w.getBodyVGU01Info(), "GiftUCouponId").toString());
    }

    @Test
    public void couponDownloadAndDeleteChangeTheWallet() throws Exception {
        login();

        Recorder download = send("VCA03", url(R.string.membership_server_url_coupon_download, "C002"));
        assertEquals("completed", download.outcome);
        assertEquals("C002", ((EntryBase) SgwVCA03Worker.getSingleton().getBodyInfo().get(0)).getValue("CouponId"));
        assertTrue(server.wallet(CTN, "coupons").contains("C002"));

        Recorder delete = send("VCA10", url(R.string.query_url_reg_coupon_delete, "C002", "KC002"));
        assertEquals("completed", delete.outcome);
        assertEquals("200", ((EntryBase) SgwNoBodyWorker.getSingleton().getShowingAds().get(0)).getValue("Code"));
        assertFalse(server.wallet(CTN, "coupons").contains("C002"));
    }

    @Test
    public void unknownTokenEndsAsSessionExpired() throws Exception {
        db.setTokenKey("0123456789abcdef0123456789abcdef");

        Recorder r = send("VGQ05", url(R.string.request_VGQ05));

        assertEquals("sessionExpired", r.outcome);
    }

    @Test
    public void statusOtherThan200IsANetworkFailure() throws Exception {
        pointAt(plain(503, "{}"));

        assertEquals("networkFailed", send("VGQ05", url(R.string.request_VGQ05)).outcome);
    }

    @Test
    public void unreadableReplyIsAParsingException() throws Exception {
        pointAt(plain(200, "<html>maintenance</html>"));

        assertEquals("parsingException", send("VGQ05", url(R.string.request_VGQ05)).outcome);
    }

    @Test
    public void paymentsReplyWithoutPayListStillGivesThePayMethods() {
        SgwVGQ27Parser parser = new SgwVGQ27Parser("{\"NfcSgw\":[{\"Header\":{\"ActionId\":\"VGQ27\",\"Code\":\"200\","
                + "\"Message\":\"OK\",\"PopupYn\":\"N\",\"PopupTitle\":\"\"},\"Body\":{\"PayMethodList\":{\"@Attribute\":"
                + "{\"Count\":\"1\"},\"Contents\":[{\"PayMethodSeq\":\"1\",\"AccountName\":\"Blue\",\"PaymentCorpCode\":\"001\","
                + "\"PayMethodCode\":\"01\",\"MainPayMethodYn\":\"Y\",\"PayStatus\":\"10\"}]}}}]}");

        assertTrue(parser.parse());
        assertEquals("[Blue]", values(parser.payMethodListInfo, "AccountName").toString());
    }

    @Test
    public void paymentServicesReplyWithAnotherActionKeepsOnlyTheServices() throws Exception {
        String head = "\"Code\":\"200\",\"Message\":\"OK\",\"PopupYn\":\"N\",\"PopupTitle\":\"\"}";
        pointAt(plain(200, "{\"NfcSgw\":[{\"Header\":{\"ActionId\":\"VPQ01\"," + head + ",\"Body\":{\"Detail\":"
                + "{\"CategoryCount\":\"1\",\"PayServiceVer\":\"3\"},\"List\":[{\"@Attribute\":{\"Count\":\"1\","
                + "\"CategoryName\":\"Pay\",\"CategoryType\":\"01\"},\"Contents\":[{\"ServiceName\":\"PayNow\","
                + "\"ServiceType\":\"1\",\"ServiceUrl\":\"\",\"ServiceVersion\":\"1\",\"ServiceImage\":\"\",\"MarketType\":\"1\","
                + "\"MarketDetail\":\"\",\"PackageName\":\"\",\"AppLinkYn\":\"N\"}]}]}},"
                + "{\"Header\":{\"ActionId\":\"VGU02\"," + head + ",\"Body\":{}}]}"));

        Recorder r = send("VPQ01", "http://" + RequestHelper.getMembershipServerURL() + "/NfcSgw.do?ActionId=VPQ01");

        assertEquals("completed", r.outcome);
        assertEquals(1, SgwVPQ01Worker.getSingleton().getShowingAds().size());
        assertEquals("[PayNow]", values(SgwVPQ01Worker.getSingleton().getBodyInfo(), "ServiceName").toString());
    }

    /** A server that gives every request the same status and body. */
    private int plain(final int status, String body) throws Exception {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        plainServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plainServer.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        plainServer.start();
        return plainServer.getAddress().getPort();
    }

    private static class Recorder implements IContentListListener {
        volatile String outcome;

        public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) { outcome = "completed"; }
        public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) { outcome = "failed"; }
        public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) { outcome = "networkFailed"; }
        public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) { outcome = "sessionExpired"; }
        public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) { outcome = "parsingException"; }
        public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) { outcome = "networkBlock"; }
    }
}
