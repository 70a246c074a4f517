/*
 * Stand-in for the Daum Map SDK's MapPOIItem (net.daum.mf.map.api): a marker the app puts on
 * the map, with its name, tag, point, marker images and whether a touch shows its balloon.
 */
package net.daum.mf.map.api;

public class MapPOIItem {

    public enum MarkerType {
        BluePin, CustomImage
    }

    public enum CalloutBalloonButtonType {
        MainButton
    }

    private String itemName;
    private int tag;
    private MapPoint mapPoint;
    private MarkerType markerType = MarkerType.BluePin;
    private MarkerType selectedMarkerType = MarkerType.BluePin;
    private int customImageResourceId;
    private int customSelectedImageResourceId;
    private boolean customImageAutoscale = true;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private boolean showCalloutBalloonOnTouch = true;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public MapPoint getMapPoint() {
        return mapPoint;
    }

    public void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }

    public void setSelectedMarkerType(MarkerType selectedMarkerType) {
        this.selectedMarkerType = selectedMarkerType;
    }

    public void setCustomImageResourceId(int resourceId) {
        this.customImageResourceId = resourceId;
    }

    public void setCustomSelectedImageResourceId(int resourceId) {
        this.customSelectedImageResourceId = resourceId;
    }

    public void setCustomImageAutoscale(boolean autoscale) {
        this.customImageAutoscale = autoscale;
    }

    public void setCustomImageAnchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    public boolean isShowCalloutBalloonOnTouch() {
        return showCalloutBalloonOnTouch;
    }

    public void setShowCalloutBalloonOnTouch(boolean show) {
        this.showCalloutBalloonOnTouch = show;
    }
}
