/*
 * Stand-in for the Naver NMap viewer's NMapMyLocationOverlay (com.nhn.android.mapviewer.overlay):
 * the layer of the device's position, fed by an NMapLocationManager.
 */
package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.NMapLocationManager;
import com.nhn.android.maps.NMapOverlay;

public class NMapMyLocationOverlay extends NMapOverlay {

    private final NMapLocationManager locationManager;
    private boolean compassHeadingVisible;

    NMapMyLocationOverlay(NMapLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public void setCompassHeadingVisible(boolean visible) {
        compassHeadingVisible = visible;
    }
}
