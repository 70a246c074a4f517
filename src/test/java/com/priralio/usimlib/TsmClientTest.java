package com.priralio.usimlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.priralio.tsmproxy.ITsmClientService;
import com.priralio.tsmproxy.TsmProxyService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simalliance.openmobileapi.Uicc;

/**
 * The TSM client library against the stand-in proxy app: binding, the proxy's SE-connected
 * callback, a request and its answer on the client's handler thread.
 */
@RunWith(RobolectricTestRunner.class)

public class TsmClientTest {
    private static final String MEMBERSHIP_AID = "D4100000114B54100001010001";

    private Application app;
    private boolean connected;
    private TsmRequest stoppedRequest;
    private TsmResponse stoppedResponse;

    @Before
    public void setUp() {
        Uicc.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void installProxy(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = TsmUtil.TSM_PROXY_PACKAGE;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent intent = new Intent(ITsmClientService.class.getName()).setPackage(TsmUtil.TSM_PROXY_PACKAGE);
        TsmProxyService service = Robolectric.setupService(TsmProxyService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(TsmUtil.TSM_PROXY_PACKAGE, TsmProxyService.class.getName()), service.onBind(intent));
    }

    private TsmClient connectedClient() {
        TsmClient client = new TsmClient(app);
        client.setConnectListener(new TsmClientConnectListener() {
            @Override
            public void onServiceConnected() {
                connected = true;
            }
        });
        client.setRequestListener(new TsmClientRequestListener() {
            @Override
            public void onProgressChanged(JSONObject progress) {
            }

            @Override
            public void onRequestStopped(TsmRequest request, TsmResponse response) {
                stoppedRequest = request;
                stoppedResponse = response;
            }
        });
        client.setClientId("client");
        client.setAppKey("key");
        assertTrue(client.connectToService());
        idleUntil(new Condition() {
            public boolean met() {
                return connected;
            }
        });
        return client;
    }

    private TsmResponse await() {
        idleUntil(new Condition() {
            public boolean met() {
                return stoppedResponse != null;
            }
        });
        TsmResponse response = stoppedResponse;
        stoppedResponse = null;
        return response;
    }

    interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.met()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.yield();
        }
    }

    @Test
    public void issuesTheMembershipAppletThroughTheProxy() throws Exception {
        installProxy(10008);
        TsmClient client = connectedClient();

        client.requestIssueApplet(MEMBERSHIP_AID);
        TsmResponse issued = await();
        assertEquals("0000", issued.getErrorCode());
        assertEquals("issueApplet", stoppedRequest.getType());
        assertNotNull(Uicc.get().getApplet(MEMBERSHIP_AID));

        client.requestAppletStatus(MEMBERSHIP_AID);
        assertEquals("INSTALLED", await().getString("lifecycle"));
        assertTrue(!client.isRequesting);
    }

    @Test
    public void proxyErrorsReachTheListenerWithTheirCode() {
        installProxy(10008);
        TsmClient client = connectedClient();

        client.requestDeleteApplet(MEMBERSHIP_AID);
        TsmResponse response = await();
        assertEquals("C202", response.getErrorCode());
        assertEquals("deleteApplet", stoppedRequest.getType());

        client.requestIssueApplet("D4100000030001");
        assertEquals("C201", await().getErrorCode());
    }

    @Test
    public void proxyVersionIsMinusOneWhenMissingAndTheVersionCodeOtherwise() {
        assertEquals(-1, TsmUtil.getTsmProxyVersion(app));
        installProxy(10007);
        assertEquals(10007, TsmUtil.getTsmProxyVersion(app));
    }
}
