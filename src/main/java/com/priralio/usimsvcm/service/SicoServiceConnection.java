/*
 * ServiceConnection that hands the commercial-context binder to CouponRecommendService. On
 * connect, it wraps the binder into sicoService and registers sicoCallback so events flow back to
 * the service.
 */
package com.priralio.usimsvcm.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.priralio.sico.aidl.ISicoCommercialContextService;
import com.priralio.usimsvcm.util.DebugMsg;

class SicoServiceConnection implements ServiceConnection {
	final CouponRecommendService service;

	SicoServiceConnection(CouponRecommendService service) {
		this.service = service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// sicoService is set before registering, so a failed registration still leaves the binder
		// usable for zone edits.
		this.service.sicoService = ISicoCommercialContextService.Stub.asInterface(service);
		try {
			this.service.sicoService.registerCallback(this.service.sicoCallback);
			DebugMsg.d("CHECKS", "CouponRecommendService mSicoConnection onServiceConnected  registerCallback");
		} catch (RemoteException e) {
			DebugMsg.d("CHECKS", "CouponRecommendService mSicoConnection onServiceConnected  registerCallback failed: " + e.getMessage());
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		DebugMsg.d("CHECKS", "CouponRecommendService mSicoConnection onServiceDisconnected");
	}
}
