package com.priralio.usimsvcm.ui;

/**
 * The page switch that setCurrentPage posts after highlighting the tab.
 */
class PageSwitchRunnable implements Runnable {

    final MainActivity activity;
    private final int page;

    PageSwitchRunnable(MainActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(page);
    }
}
