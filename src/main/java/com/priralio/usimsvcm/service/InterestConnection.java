/*
 * Connects the coupon service to the interest service. When the binder arrives, it is wrapped as
 * the remote interface, stored on the service and given the service's callback so the remote side
 * can report when it is ready. A disconnect is only logged, and the stored interface is left as it
 * was.
 */
package com.priralio.usimsvcm.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.priralio.csi.aidl.ICsiInterestService;
import com.priralio.usimsvcm.util.DebugMsg;

/** 관심사 SDK 와의 연결 */
class InterestConnection implements ServiceConnection {

    final CouponRecommendService service;
    InterestConnection(CouponRecommendService service) { this.service = service; }

	/** 관심사 SDK 와 연결됨 */
    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        // The proxy is stored before the callback is registered, so it stays set even when
        // registration throws.
        service.interestService = ICsiInterestService.Stub.asInterface(iBinder);
        try {
            service.interestService.registerCallback(service.interestCallback);

            DebugMsg.d("CHECKS", "CouponRecommendService mInterestConnection onServiceConnected  registerCallback");
        } catch (RemoteException e) {
            String msg = e.getMessage();
            Log.e("CHECKS", "CouponRecommendService mInterestConnection registerCallback failed: " + msg, e);
        }
    }

	/** 관심사 SDK 와의 연결 해제 */
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
        DebugMsg.d("CHECKS", "CouponRecommendService mInterestConnection onServiceDisconnected");
	}
}
