package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * Keeps the main screen in step with the database: a finished join or sync rebuilds the wallet
 * lists and the member menu, a content refresh hands its positional data to the pager, and a
 * jump to another screen from a web page picks the tab or screen named in the extra.
 */
class ContentRefreshReceiver extends BroadcastReceiver {

    final MainActivity activity;

    ContentRefreshReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS")) {
            // The member status has changed, so the option menu picks its list again.
            activity.optionMenuAdapter.setDataList();
            activity.optionMenuAdapter.notifyDataSetChanged();
            activity.pagerAdapter.syncStart();

            if (activity.databaseManager.getMemberStatus().equals("20")) {
                activity.requestVGQ05_VBQ03_VGA20();
            }
        } else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            activity.pagerAdapter.refreshData(intent.getStringArrayListExtra("refreshData"));
        } else if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            String type = intent.getStringExtra(UsimsvcmApplication.GO_OTHER_ACTIVITY_TYPE);

            if (UsimsvcmApplication.GO_OTHER_TYPE_MYWALLET_COUPON_TAB.equals(type)) {
                activity.setCurrentPage(MainActivity.MENU_TYPE_MY_WALLET);
                activity.pagerAdapter.setMyWalletMenuPage(MainActivity.MENU_TYPE_MY_WALLET_COUPON);
            } else if (UsimsvcmApplication.GO_OTHER_TYPE_OPTION_MENU_ISSUELIST_ACTIVITY.equals(type)) {
                activity.startActivity(new Intent(activity, OptionMenuIssueListActivity.class));
            } else if (UsimsvcmApplication.GO_OTHER_TYPE_MAIN_ACTIVITY.equals(type)) {
                activity.setCurrentPage(MainActivity.MENU_TYPE_MY_WALLET);
            }
        }
    }
}
