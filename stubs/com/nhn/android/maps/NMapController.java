/*
 * Stand-in for the Naver NMap SDK's NMapController (com.nhn.android.maps): keeps the centre, zoom
 * level and view modes of its NMapView and reports centre and zoom changes to the view's
 * OnMapStateChangeListener.
 */
package com.nhn.android.maps;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapController {

    private final NMapView mapView;
    private NGeoPoint mapCenter = new NGeoPoint(0d, 0d);
    private int zoomLevel = 11;
    private int mapViewMode;
    private boolean trafficMode;
    private boolean bicycleMode;

    NMapController(NMapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(NGeoPoint point) {
        mapCenter = point;
        mapView.centerChanged(point);
    }

    public NGeoPoint getMapCenter() {
        return mapCenter;
    }

    public void setMapCenter(NGeoPoint point, int level) {
        animateTo(point);
        setZoomLevel(level);
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int level) {
        if (level != zoomLevel) {
            zoomLevel = level;
            mapView.zoomLevelChanged(level);
        }
    }

    public int getMapViewMode() {
        return mapViewMode;
    }

    public void setMapViewMode(int mode) {
        mapViewMode = mode;
    }

    public boolean getMapViewTrafficMode() {
        return trafficMode;
    }

    public void setMapViewTrafficMode(boolean on) {
        trafficMode = on;
    }

    public boolean getMapViewBicycleMode() {
        return bicycleMode;
    }

    public void setMapViewBicycleMode(boolean on) {
        bicycleMode = on;
    }
}
