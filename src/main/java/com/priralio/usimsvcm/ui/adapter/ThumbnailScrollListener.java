/*
 * Pauses the shared ImageDownloader during a fling and resumes it for any other scroll state,
 * using the adapter's activity to reach the downloader.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.widget.AbsListView;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;

/* package */class ThumbnailScrollListener implements AbsListView.OnScrollListener {
    final MainViewPagerAdapter adapter;

    ThumbnailScrollListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling both resume work, so loading restarts as soon as the fling
        // ends.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ImageDownloader.getInstance(adapter.activity).setPauseWork(true);
        } else {
            ImageDownloader.getInstance(adapter.activity).setPauseWork(false);
        }
    }
}
