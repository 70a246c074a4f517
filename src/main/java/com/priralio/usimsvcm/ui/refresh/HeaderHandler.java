package com.priralio.usimsvcm.ui.refresh;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 arrives 2000 ms after the refresh time was shown: the time hides and the header slides
 * back above the list.
 */
class HeaderHandler extends Handler {

    final RefreshHeaderView headerView;

    HeaderHandler(RefreshHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            headerView.setState(RefreshHeaderView.State.PULL_TO_REFRESH, true);
        }
    }
}
