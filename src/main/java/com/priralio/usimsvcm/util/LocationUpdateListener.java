/*
 * Delivers a single location fix. The first update goes to LocationUtility.locationListener, which
 * is then cleared, and the fused location updates are removed so requests stop after that fix. A
 * later call finds the listener null and only logs.
 */
package com.priralio.usimsvcm.util;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

/********************************************************************************
    LocationUpdateListener
********************************************************************************/

class LocationUpdateListener implements LocationListener
{

    /*****************************************************************
        GPS 변경 통지 처리
     *****************************************************************/

    @Override
    public void onLocationChanged(Location location)
    {
        DebugMsg.d(LocationUtility.tag, "onLocationChanged(" + location + ")");

        // 관리 리스너가 지정되어있는지 확인한다
        if (LocationUtility.locationListener != null) {
            // GPS를 변경시키는 통지
            LocationUtility.locationListener.onLocationChanged(location);

            // 완료
            LocationUtility.locationListener = null;
        }

        // 갱신을 정지한다
        if ((LocationUtility.apiClient != null) && (LocationUtility.apiClient.isConnected())) {
            // Removal is skipped when the client is absent or not connected, because the removal
            // call works on a connected client.
            LocationServices.FusedLocationApi.removeLocationUpdates(LocationUtility.apiClient, LocationUtility.fusedLocationListener);
        }

    } // onLocationChanged()

} // LocationUpdateListener
