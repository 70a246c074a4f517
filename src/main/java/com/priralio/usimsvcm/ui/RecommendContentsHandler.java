/*
 * Accepts messages but does nothing with them: handleMessage is empty. The activity reference is
 * stored and never read.
 */
package com.priralio.usimsvcm.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 메시지를 처리하지 않는 Handler
 *
 */
class RecommendContentsHandler extends Handler {
    /**
     * 외부 인스턴스 참조
     */
    final RecommendCountentListActivity recommendContentListActivity;

    RecommendContentsHandler(final RecommendCountentListActivity recommendContentListActivity) {
        this.recommendContentListActivity = recommendContentListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
