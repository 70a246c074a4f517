package com.priralio.usimsvcm.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * Message 0 advances the event banner of the membership detail screen; message 1 paints the
 * screen in the card's own colour (BGColor, "#rrggbb").
 */
class RefreshHandler extends Handler {
    final MembershipDetailActivity activity;

    RefreshHandler(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Advance the banner unless the user is touching it, wrapping to the first page
            if (!activity.isTouching && activity.eventBannerList != null) {
                if (activity.bannerPosition < activity.eventBannerList.size() - 1) {
                    activity.bannerPager.setCurrentItem(activity.bannerPosition + 1, false);
                } else if (activity.bannerPosition == activity.eventBannerList.size() - 1) {
                    activity.bannerPager.setCurrentItem(0, false);
                }
            }
        } else if (msg.what == 1) {
            int color = Color.parseColor(activity.bgColor);
            activity.rootLayout.setBackgroundColor(color);
            activity.headerLayout.setBackgroundColor(color);
        }
    }
}
