/*
 * Stand-in for the Naver NMap SDK's NMapLocationManager (com.nhn.android.maps): follows the
 * device's position through the platform LocationManager (GPS and network) and reports each fix
 * to its OnLocationChangeListener, or a timeout when no fix came within TIMEOUT_MILLIS.
 */
package com.nhn.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapLocationManager implements LocationListener {

    public interface OnLocationChangeListener {
        boolean onLocationChanged(NMapLocationManager locationManager, NGeoPoint myLocation);

        void onLocationUpdateTimeout(NMapLocationManager locationManager);

        void onLocationUnavailableArea(NMapLocationManager locationManager, NGeoPoint myLocation);
    }

    static final long TIMEOUT_MILLIS = 10000L;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (listener != null && myLocation == null) {
                listener.onLocationUpdateTimeout(NMapLocationManager.this);
            }
        }
    };
    private OnLocationChangeListener listener;
    private boolean enabled;
    private NGeoPoint myLocation;

    public NMapLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        this.listener = listener;
    }

    /** Starts following the position; false when no location provider is on or allowed. */
    public boolean enableMyLocation(boolean moveToCurrentLocation) {
        boolean started = false;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 1000L, 0f, this);
                    started = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // not allowed or not present: try the other provider
            }
        }
        enabled = started;
        if (started) {
            handler.postDelayed(timeout, TIMEOUT_MILLIS);
        }
        return started;
    }

    public void disableMyLocation() {
        locationManager.removeUpdates(this);
        handler.removeCallbacks(timeout);
        enabled = false;
    }

    public boolean isMyLocationEnabled() {
        return enabled;
    }

    public boolean isMyLocationFixed() {
        return myLocation != null;
    }

    public NGeoPoint getMyLocation() {
        return myLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        handler.removeCallbacks(timeout);
        myLocation = new NGeoPoint(location.getLongitude(), location.getLatitude());
        if (listener != null && !listener.onLocationChanged(this, myLocation)) {
            disableMyLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
