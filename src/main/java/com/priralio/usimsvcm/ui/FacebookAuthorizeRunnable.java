package com.priralio.usimsvcm.ui;

/**
 * Starts facebook authorization for the coupon share; CouponDetailSnsListener gets the result.
 */
class FacebookAuthorizeRunnable implements Runnable {

	final CouponDetailActivity activity;

	FacebookAuthorizeRunnable(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.faceBookHelper.authorize(activity, activity.facebookPermissions, 0, new CouponDetailSnsListener(activity));
	}
}
