package com.priralio.usimsvcm.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bccard.mcardapp.MobileCardService;
import com.bccard.mobilecard.aidl.IMobileCardService;
import com.priralio.pmsstub.PmsServer;
import com.priralio.tsmproxy.ITsmClientService;
import com.priralio.tsmproxy.TsmProxyService;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

import org.robolectric.Robolectric;
import org.simalliance.openmobileapi.Uicc;

import java.io.File;

/**
 * The phone for the payment screens: the host of AppHost, a member of the wallet as the app leaves
 * it after its start (carrier, network and TSM service flags from the server), the USIM as it comes
 * from the factory, and the other apps the payment screens talk to: the TSM proxy and the BC card
 * app, installed and bindable.
 */
class PaymentHost {
    static final File SCREENS = new File("target/screens/payment");
    static final long WAIT = 40000;
    static final String BC_PACKAGE = "com.bccard.mcardapp";
    static final String TSM_PROXY = "com.priralio.tsmproxy";

    final AppHost host;
    private PmsServer pms;

    PaymentHost() throws Exception {
        Uicc.reset();
        MobileCardService.reset();
        host = new AppHost(true);
        DatabaseManager db = DatabaseManager.getSingleton(host.app);
        db.setMemberStatus("20");
        db.setCarrier("L");
        db.setLTE3G("LTE");
        db.setTsmServiceYn("Y");

        install(TSM_PROXY, 10008);
        Intent tsm = new Intent(ITsmClientService.class.getName()).setPackage(TSM_PROXY);
        shadowOf(host.app).setComponentNameAndServiceForBindServiceForIntent(tsm,
                new ComponentName(TSM_PROXY, TsmProxyService.class.getName()),
                Robolectric.setupService(TsmProxyService.class).onBind(tsm));
    }

    /** Installs the BC card app, whose service then answers the app's binds. */
    void installBcCardApp() {
        install(BC_PACKAGE, 1);
        Intent bc = new Intent(IMobileCardService.class.getName()).setPackage(BC_PACKAGE);
        shadowOf(host.app).setComponentNameAndServiceForBindServiceForIntent(bc,
                new ComponentName(BC_PACKAGE, MobileCardService.class.getName()),
                Robolectric.setupService(MobileCardService.class).onBind(bc));
    }

    /**
     * Starts the PMS server and points the app's setting at it; the USIM's own number is stored as
     * the app's start stores it.
     */
    void startPms() throws Exception {
        DatabaseManager.getSingleton(host.app).setUiccId(Uicc.get().getIccid());
        pms = PmsServer.start(0);
        host.app.getSharedPreferences("setting1", Context.MODE_PRIVATE).edit()
                .putString("mServerIPAdd", "127.0.0.1").putInt("mServerPort", pms.getPort()).commit();
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(host.app.getPackageManager()).installPackage(info);
    }

    void stop() {
        if (pms != null) {
            pms.stop();
        }
        host.stop();
    }
}
