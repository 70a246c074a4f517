/*
 * Stand-in for the Naver NMap SDK's NGeoPoint (com.nhn.android.maps.maplib; the SDK is not
 * served): a longitude and latitude, given in degrees or in millionths of a degree (E6).
 */
package com.nhn.android.maps.maplib;

public class NGeoPoint {

    public double longitude;
    public double latitude;

    public NGeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public NGeoPoint(int longitudeE6, int latitudeE6) {
        this(longitudeE6 / 1E6, latitudeE6 / 1E6);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLongitudeE6() {
        return (int) Math.round(longitude * 1E6);
    }

    public int getLatitudeE6() {
        return (int) Math.round(latitude * 1E6);
    }
}
