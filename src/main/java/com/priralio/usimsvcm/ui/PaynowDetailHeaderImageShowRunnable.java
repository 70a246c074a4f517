package com.priralio.usimsvcm.ui;

import android.view.View;

/**
 * Header Image View 를 표출
 *
 */
class PaynowDetailHeaderImageShowRunnable implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final PaynowDetailActivity paynowDetailActivity;

    PaynowDetailHeaderImageShowRunnable(final PaynowDetailActivity paynowDetailActivity) {
        this.paynowDetailActivity = paynowDetailActivity;
    }

    /**
     * Only ever makes the header image visible and never hides it. The image view must already be
     * bound when this runs.
     */
    @Override
    public void run() {
        /*
         * Header Image View 를 표시
         */
        paynowDetailActivity.headerImage.setVisibility(View.VISIBLE);
    }
}
