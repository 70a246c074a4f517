package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' fused-location LocationListener (not served).
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
