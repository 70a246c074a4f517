package com.priralio.usimsvcm.ui.refresh;

import android.view.View;

/**
 * The header is out but short of the threshold: the loading circle shows its first frame, still.
 */
class LoadingBelowThresholdRunnable implements Runnable {

    final RefreshHeaderView headerView;

    LoadingBelowThresholdRunnable(RefreshHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        headerView.arrowLayout.setVisibility(View.VISIBLE);
        headerView.loadingAnimation.stop();
        headerView.loadingAnimation.selectDrawable(0);
    }
}
