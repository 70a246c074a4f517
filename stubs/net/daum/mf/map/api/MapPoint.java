/*
 * Stand-in for the Daum Map SDK's MapPoint (net.daum.mf.map.api; the SDK is not served): a
 * WGS84 latitude and longitude.
 */
package net.daum.mf.map.api;

public class MapPoint {

    private final double latitude;
    private final double longitude;

    private MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static MapPoint mapPointWithGeoCoord(double latitude, double longitude) {
        return new MapPoint(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
