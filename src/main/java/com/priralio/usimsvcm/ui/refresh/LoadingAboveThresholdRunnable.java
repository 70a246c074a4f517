package com.priralio.usimsvcm.ui.refresh;

import android.view.View;

/**
 * The pull passed the refresh threshold: the loading circle shows and spins.
 */
class LoadingAboveThresholdRunnable implements Runnable {

    final RefreshHeaderView headerView;

    LoadingAboveThresholdRunnable(RefreshHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        headerView.arrowLayout.setVisibility(View.VISIBLE);
        headerView.loadingAnimation.start();
    }
}
