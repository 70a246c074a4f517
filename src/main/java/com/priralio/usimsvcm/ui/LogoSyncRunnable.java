package com.priralio.usimsvcm.ui;

/**
 * After a tap on the logo has rebuilt the wallet lists, the pager returns to the wallet page.
 */
class LogoSyncRunnable implements Runnable {

    final MainActivity activity;

    LogoSyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(MainActivity.MENU_TYPE_MY_WALLET);
    }
}
