package com.priralio.usimsvcm.ui.refresh;

/**
 * Ends a refresh on the list's header: the loading circle stops and the refresh time shows until
 * the header's handler slides it away.
 */
class CompleteRefreshRunnable implements Runnable {

    final RefreshHeaderView headerView;

    CompleteRefreshRunnable(RefreshExpandableListView listView) {
        this.headerView = listView.headerView;
    }

    CompleteRefreshRunnable(RefreshListView listView) {
        this.headerView = listView.headerView;
    }

    @Override
    public void run() {
        headerView.onRefreshComplete();
    }
}
