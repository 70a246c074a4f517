package com.priralio.usimsvcm.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the mileage tabs of the membership detail screen in step with the swiped page.
 */
class MileagePageChangeListener implements ViewPager.OnPageChangeListener {
    final MembershipDetailActivity activity;

    MileagePageChangeListener(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectMileageTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
