/*
 * Shows a short toast with a fixed message using the service's application context. As a Runnable,
 * it can be posted to a handler so the toast is shown on that handler's thread.
 */
package com.priralio.usimsvcm.service;

import android.widget.Toast;

import com.priralio.usimsvcm.util.Utility;

class ToastRunnable implements Runnable {

    final CouponRecommendService service;

    private final String message;

    ToastRunnable(CouponRecommendService service, String message) {
        this.service = service;
        this.message = message;
    }

	@Override
	public void run() {

        Utility.showToast(service.getApplicationContext(), message, Toast.LENGTH_SHORT);
	}
}
