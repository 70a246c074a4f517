package com.priralio.usimsvcm.ui;

/**
 * Shows the top of the membership detail screen once the basic card information has arrived.
 */
class InfoScrollTaskA implements Runnable {
    final MembershipDetailActivity activity;

    InfoScrollTaskA(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
