package com.priralio.usimsvcm.ui.widgetprovider;

import android.location.Location;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;

class UsePlace3By2LocationListener implements LocationUtility.IRequestLocationListener {
    final SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider;

    UsePlace3By2LocationListener(SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider) {
        this.provider = provider;
    }

    @Override
    public void onLocationChanged(Location location) {
        DebugMsg.d(this.provider.tag, "onLocationChanged(" + location + ")");

        // A fix arrived, so the 5-second location time-out is dropped.
        this.provider.mHandler.removeMessages(this.provider.HANDLE_LOCATION_TIME_OUT);

        // Without a location the search uses the same fixed point as the other use-place widgets.
        double latitude = 37.5662952D;
        double longitude = 126.9779451D;

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        this.provider.requestUsePlaceListByLocation(latitude, longitude, "");
    }
}
