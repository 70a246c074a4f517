/*
 * Sets the activity's wayList to VISIBLE when run; it holds nothing but the activity reference.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class PaynowDetailWayListShowRunnable implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final PaynowDetailActivity paynowDetailActivity;

    PaynowDetailWayListShowRunnable(final PaynowDetailActivity paynowDetailActivity) {
        this.paynowDetailActivity = paynowDetailActivity;
    }

    @Override
    public void run() {
        /*
         * Way List 표시
         */
        paynowDetailActivity.wayList.setVisibility(View.VISIBLE);
    }
}
