package com.priralio.usimsvcm.ui;

import android.view.View;

/**
 * Notice Expandable List 를 표시
 *
 */
class PaynowDetailNoticeListShowRunnable implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final PaynowDetailActivity paynowDetailActivity;

    PaynowDetailNoticeListShowRunnable(final PaynowDetailActivity paynowDetailActivity) {
        this.paynowDetailActivity = paynowDetailActivity;
    }

    /**
     * Only ever makes the notice list visible and never hides it. The list view must already be
     * bound when this runs.
     */
    @Override
    public void run() {
        /*
         * Notice Expandable List 표시
         */
        paynowDetailActivity.noticeExpandableList.setVisibility(View.VISIBLE);
    }
}
