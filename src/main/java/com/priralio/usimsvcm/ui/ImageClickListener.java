package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.ToggleButton;

import java.util.HashMap;

/**
 * The marketing notice's image: the popup closes as on confirm, the tap is counted (VGA15 at
 * the marketing popup position) and the link it carries is followed, an outside link or app
 * first and then a screen of this app. Without link data the tap only closes the popup.
 */
class ImageClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final HashMap linkInfo;
    private final ToggleButton toggleButton;

    ImageClickListener(MainActivity activity, HashMap linkInfo, ToggleButton toggleButton) {
        this.activity = activity;
        this.linkInfo = linkInfo;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        if (toggleButton.isChecked()) {
            activity.databaseManager.setServiceMarketingYn("Y");
        }

        activity.dialog.dismiss();

        if (linkInfo != null) {
            activity.requestVGA15(activity.databaseManager.getServiceMarketingId());
            activity.handleTargetLink(linkInfo);
            activity.handleMarketingTarget(linkInfo, (String) linkInfo.get("MarketingTargetType"));
        }
    }
}
