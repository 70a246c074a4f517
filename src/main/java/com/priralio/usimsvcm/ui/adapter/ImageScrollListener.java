/*
 * Pauses the shared ImageDownloader while a list is flung and resumes it on any other scroll
 * state, so thumbnails load once scrolling slows to touch or idle.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.widget.AbsListView;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;

/* package */class ImageScrollListener implements AbsListView.OnScrollListener {
    final MainViewPagerAdapter adapter;

    ImageScrollListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Idle and touch scrolling both resume work; only a fling pauses it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ImageDownloader.getInstance(adapter.activity).setPauseWork(true);
        } else {
            ImageDownloader.getInstance(adapter.activity).setPauseWork(false);
        }
    }
}
