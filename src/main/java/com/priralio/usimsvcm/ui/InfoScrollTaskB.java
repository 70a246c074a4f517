package com.priralio.usimsvcm.ui;

/**
 * Shows the top of the membership detail screen once the full card information has arrived.
 */
class InfoScrollTaskB implements Runnable {
    final MembershipDetailActivity activity;

    InfoScrollTaskB(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
