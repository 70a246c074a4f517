/*
 * On boot completion, starts CouponRecommendService only when checkUserState passes. That requires
 * member status "20", Sico setting 1, carrier "L", API level above 16, and a SIM in state 5, which
 * is TelephonyManager.SIM_STATE_READY.
 */
package com.priralio.usimsvcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

public class ServiceStartReceiver extends BroadcastReceiver {
    public final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
    /**
     * Fetched from the application context when the receiver object is created, not from the
     * context passed to onReceive.
     */
    private DatabaseManager databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
    private final int checkFlag = 1;

    public boolean checkUserState() {
        boolean check = false;
        TelephonyManager telephoneManager = (TelephonyManager) UsimsvcmApplication.getContext().getSystemService("phone");
        // SDK_INT above 16 means API 17 or newer; every condition must hold for true.
        if (this.databaseManager.getMemberStatus().equals("20") && this.databaseManager.getSicoSetting() == 1 && this.databaseManager.getCarrier().equals("L") && Build.VERSION.SDK_INT > 16 && telephoneManager != null && telephoneManager.getSimState() == 5) {
            check = true;
        }
        return check;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && checkUserState()) {
            context.startService(new Intent(context, CouponRecommendService.class));
        }
    }
}
