package com.priralio.usimsvcm.ui;

import android.location.Location;

import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

/**
 * Receives the fix asked for by the map screen's location button and requests the places around
 * it.
 */
class LocationUpdateCallback implements LocationUtility.IRequestLocationListener {
    final MapDetailActivity activity;

    LocationUpdateCallback(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // One fix is enough; a null fix keeps the previous position and closes the progress
        // dialog the location button opened.
        LocationUtility.requestRemoveUpdate();
        if (location != null) {
            activity.currentLatitude = location.getLatitude();
            activity.currentLongitude = location.getLongitude();
            activity.requestNearbyPlaces(activity.currentLatitude, activity.currentLongitude, activity.contentId, activity.contentType, activity.brandId);
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
