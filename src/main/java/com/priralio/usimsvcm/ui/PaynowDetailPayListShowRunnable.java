/*
 * Makes the activity's payList visible when run. It holds nothing but the activity reference and
 * changes no other view.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

/**
 * 결제수단 목록을 표시
 *
 */
class PaynowDetailPayListShowRunnable implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final PaynowDetailActivity paynowDetailActivity;

    PaynowDetailPayListShowRunnable(final PaynowDetailActivity paynowDetailActivity) {
        this.paynowDetailActivity = paynowDetailActivity;
    }

    @Override
    public void run() {
        /*
         * Pay List 표시
         */
        paynowDetailActivity.payList.setVisibility(View.VISIBLE);
    }
}
