package com.priralio.usimsvcm.ui;

class SnsAuthorizeRunnable implements Runnable {

	final CouponDetailSnsDialogListener listener;

	SnsAuthorizeRunnable(final CouponDetailSnsDialogListener couponDetailSnsDialogListener) {
		super();
		this.listener = couponDetailSnsDialogListener;
	}

	@Override
	public void run() {
		this.listener.couponDetailActivity.faceBookHelper.authorize(this.listener.couponDetailActivity, this.listener.couponDetailActivity.facebookPermissions, 0, new CouponDetailSnsListener(this.listener.couponDetailActivity));
	}

}
