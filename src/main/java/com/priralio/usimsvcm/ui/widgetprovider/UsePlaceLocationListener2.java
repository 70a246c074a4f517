/*
 * Receives a location result for the use-place widget, cancels the provider's queued timeout
 * message and asks the provider for nearby places at those coordinates.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.location.Location;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility.IRequestLocationListener;

class UsePlaceLocationListener2 implements IRequestLocationListener {
    final UsePlaceWidgetProvider provider;

    UsePlaceLocationListener2(UsePlaceWidgetProvider usePlaceWidgetProvider) {
        this.provider = usePlaceWidgetProvider;
    }

    @Override
    public void onLocationChanged(Location location) {
        DebugMsg.d(this.provider.tag, "onLocationChanged(" + location + ")");
        // The result has arrived, so the queued message carrying the provider's timeout code is
        // removed.
        this.provider.mHandler.removeMessages(this.provider.HANDLE_LOCATION_TIME_OUT);
        // Fallback coordinates used when no location is available
        double latitude = 37.5662952;
        double longitude = 126.9779451;
        // With a null location the fallback pair above is used; otherwise both values come from
        // the fix.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        this.provider.requestNearbyPlaces(latitude, longitude, "");
    }
}
