/*
 * Drives banner auto-scroll: message 0 moves the pager one page forward, and the last page wraps
 * to page 0. Both moves are made without animation. The message is skipped while autoSlidePaused
 * is set, and other message codes are ignored.
 */
package com.priralio.usimsvcm.ui;

import android.os.Handler;
import android.os.Message;

class PaynowDetailPageHandler extends  Handler {
    /**
     * 외부 인스턴스 참조
     */
    final PaynowDetailActivity paynowDetailActivity;

    PaynowDetailPageHandler(final PaynowDetailActivity paynowDetailActivity) {
        this.paynowDetailActivity = paynowDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // for auto page scroll
            if (paynowDetailActivity.autoSlidePaused) {
                // 일시정지된 경우에는 스킵
                return;
            }

            // For example, with 3 banners, currentPage 0 moves to 1, and currentPage 2 wraps to 0.
            if (paynowDetailActivity.currentPage < paynowDetailActivity.bannerEntries.size() - 1) {
                // A null pager skips the move without stopping the handler.
                if(paynowDetailActivity.bannerPager != null){
                	paynowDetailActivity.bannerPager.setCurrentItem(paynowDetailActivity.currentPage + 1, false);
                }                                
            } else if (paynowDetailActivity.currentPage == paynowDetailActivity.bannerEntries.size() - 1) {
            	if(paynowDetailActivity.bannerPager != null){
            		paynowDetailActivity.bannerPager.setCurrentItem(0, false);
            	}            	                
            }
        }
    }
}
