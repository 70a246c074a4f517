/*
 * Receives a location result for the 3x2 use-place widget provider. It cancels the provider's
 * pending location timeout and asks the provider for use places near the reported coordinates,
 * using fixed coordinates when the location is null.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.location.Location;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility.IRequestLocationListener;

class UsePlaceLocationListener implements IRequestLocationListener {
    final SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider;

    UsePlaceLocationListener(SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider) {
        this.provider = provider;
    }

    @Override
    public void onLocationChanged(Location lastKnownLocation) {
        DebugMsg.d(this.provider.tag, "onLocationChanged(" + lastKnownLocation + ")");
        // Removing HANDLE_LOCATION_TIME_OUT first keeps the timeout branch from toasting a failure
        // after a result has arrived.
        this.provider.mHandler.removeMessages(this.provider.HANDLE_LOCATION_TIME_OUT);
        // Fallback coordinates used when no location is available
        double latitude = 37.5662952;
        double longitude = 126.9779451;
        if (lastKnownLocation != null) {
            latitude = lastKnownLocation.getLatitude();
            longitude = lastKnownLocation.getLongitude();
        }
        this.provider.requestUsePlaceListByLocation(latitude, longitude, "");
    }
}
