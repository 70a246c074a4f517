package com.priralio.usimsvcm.service;

import android.os.RemoteException;

import com.priralio.csi.aidl.ICsiInterestServiceCallback;
import com.priralio.usimsvcm.util.DebugMsg;

/** 관심사 SDK 콜백 */
class InterestCallback extends ICsiInterestServiceCallback.Stub {

    final CouponRecommendService service;
    InterestCallback(CouponRecommendService service) { this.service = service; }

	/** 관심사 SDK 준비 완료 시 호출 */
	@Override
	public void onServiceReady(boolean iUnbind) throws RemoteException {
        DebugMsg.d("CHECKS", "CouponRecommendService mInterestCallback onServiceReady() isUnbind : "+iUnbind);

        // Set before the unbind check, so a waiting InterestQueryThread stops polling even when
        // the service is then unbound.
        service.interestBound = true;

        // iUnbind 가 true 이면 관심사 서비스 연결을 해제한다
        if (iUnbind)
            service.unbindInterestService2();
	}
}
