/*
 * Receives a location result for the 2x2 provider, cancels the pending location timeout and passes
 * the coordinates to provider.requestVDQ01 with an empty third argument.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.location.Location;

import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;

class LocationListener2By2 implements LocationUtility.IRequestLocationListener {
  final SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb provider;

  LocationListener2By2(SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb provider) {
    this.provider = provider;
  }

  @Override
  public void onLocationChanged(Location location) {
    DebugMsg.d(this.provider.TAG, "onLocationChanged(" + location + ")");

    // Removing the timeout message first means a timeout cannot still fire after a result has
    // arrived.
    this.provider.mHandler.removeMessages(this.provider.HANDLE_LOCATION_TIME_OUT);

    // Fixed fallback coordinates, used only when the callback delivers a null location.
    double latitude = 37.5662952D;
    double longitude = 126.9779451D;

    if (location != null) {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
    }

    this.provider.requestVDQ01(latitude, longitude, "");
  }
}
