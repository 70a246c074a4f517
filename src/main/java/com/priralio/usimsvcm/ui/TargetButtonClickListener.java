package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.ToggleButton;

/**
 * The service notice's link button: the popup closes as on confirm and the notice it points to
 * opens.
 */
class TargetButtonClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final String targetId;
    private final ToggleButton toggleButton;

    TargetButtonClickListener(MainActivity activity, String targetId, ToggleButton toggleButton) {
        this.activity = activity;
        this.targetId = targetId;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        if (toggleButton.isChecked()) {
            activity.databaseManager.setServiceNoticeYn("Y");
        }

        activity.dialog.dismiss();
        activity.moveNotification(targetId);
    }
}
