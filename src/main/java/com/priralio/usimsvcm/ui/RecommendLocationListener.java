package com.priralio.usimsvcm.ui;

import android.location.Location;

import com.priralio.usimsvcm.util.LocationUtility;

/**
 * 위치정보 요청에 대한 Location Listener<br>
 * 위치정보 변경값에 따라 위도/경도 정보 처리
 * 위도/경도 정보로 VCQ23 요청 수행
 *
 */
class RecommendLocationListener implements LocationUtility.IRequestLocationListener {
    /**
     * 외부 인스턴스 참조
     */
    final RecommendCountentListActivity recommendContentListActivity;

    RecommendLocationListener(final RecommendCountentListActivity recommendContentListActivity) {
        this.recommendContentListActivity = recommendContentListActivity;
    }

    @Override
    public void onLocationChanged(final Location loc) {
        // A null fix is ignored and the previous coordinates are kept. Coordinates are stored
        // before the VCQ23 request so the request uses the new fix.
        if (loc != null) {
            recommendContentListActivity.latitude = loc.getLatitude();
            recommendContentListActivity.longitude = loc.getLongitude();

            recommendContentListActivity.requestVCQ23("", "");
        }
    }
}
