package com.priralio.usimsvcm.ui.refresh;

import android.view.View;

/**
 * The pull was let go without a refresh: the loading circle stops and hides.
 */
class LoadingStopRunnable implements Runnable {

    final RefreshHeaderView headerView;

    LoadingStopRunnable(RefreshHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        headerView.loadingAnimation.stop();
        headerView.arrowLayout.setVisibility(View.GONE);
    }
}
