package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Confirm on a notice popup. A checked "do not show again" box marks the notice as seen (type 0
 * the service notice, type 1 the marketing notice); then the popup closes and the next queued
 * notice, if any, is shown.
 */
class ConfirmClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final ToggleButton toggleButton;
    private final int type;

    ConfirmClickListener(MainActivity activity, ToggleButton toggleButton, int type) {
        this.activity = activity;
        this.toggleButton = toggleButton;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (toggleButton.isChecked()) {
            if (type == 0) {
                activity.databaseManager.setServiceNoticeYn("Y");
            } else if (type == 1) {
                activity.databaseManager.setServiceMarketingYn("Y");
            }
        }

        activity.dialog.dismiss();
        activity.showNextPendingNotice();
    }
}
