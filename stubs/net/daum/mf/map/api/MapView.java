/*
 * Stand-in for the Daum Map SDK's MapView (net.daum.mf.map.api). No tiles are drawn: it is a
 * plain view that keeps the API key, zoom, centre and markers the app sets. selectPOIItem does
 * what a touch on a marker does: it reports the selection and, if the marker allows, shows the
 * adapter's balloon, whose click reports onCalloutBalloonOfPOIItemTouched.
 */
package net.daum.mf.map.api;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapView extends FrameLayout {

    public interface POIItemEventListener {
        void onPOIItemSelected(MapView mapView, MapPOIItem poiItem);

        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem);

        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem,
                MapPOIItem.CalloutBalloonButtonType buttonType);

        void onDraggablePOIItemMoved(MapView mapView, MapPOIItem poiItem, MapPoint mapPoint);
    }

    private final List<MapPOIItem> poiItems = new ArrayList<MapPOIItem>();
    private String apiKey;
    private boolean hdMapTileEnabled;
    private float zoomLevel;
    private MapPoint mapCenterPoint;
    private CalloutBalloonAdapter calloutBalloonAdapter;
    private POIItemEventListener poiItemEventListener;

    public MapView(Activity activity) {
        super(activity);
    }

    public void setDaumMapApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setHDMapTileEnabled(boolean enabled) {
        this.hdMapTileEnabled = enabled;
    }

    public void setZoomLevelFloat(float zoomLevel, boolean animated) {
        this.zoomLevel = zoomLevel;
    }

    public float getZoomLevelFloat() {
        return zoomLevel;
    }

    public void setMapCenterPoint(MapPoint mapPoint, boolean animated) {
        this.mapCenterPoint = mapPoint;
    }

    public MapPoint getMapCenterPoint() {
        return mapCenterPoint;
    }

    public void setCalloutBalloonAdapter(CalloutBalloonAdapter adapter) {
        this.calloutBalloonAdapter = adapter;
    }

    public void setPOIItemEventListener(POIItemEventListener listener) {
        this.poiItemEventListener = listener;
    }

    public void addPOIItem(MapPOIItem poiItem) {
        poiItems.add(poiItem);
    }

    public void addPOIItems(MapPOIItem[] items) {
        poiItems.addAll(Arrays.asList(items));
    }

    public void removePOIItem(MapPOIItem poiItem) {
        poiItems.remove(poiItem);
        removeAllViews();
    }

    public void removeAllPOIItems() {
        poiItems.clear();
        removeAllViews();
    }

    public MapPOIItem[] getPOIItems() {
        return poiItems.toArray(new MapPOIItem[0]);
    }

    public void selectPOIItem(final MapPOIItem poiItem, boolean animated) {
        removeAllViews();
        if (poiItem.isShowCalloutBalloonOnTouch() && calloutBalloonAdapter != null) {
            View balloon = calloutBalloonAdapter.getCalloutBalloon(poiItem);
            if (balloon != null) {
                if (balloon.getParent() != null) {
                    ((android.view.ViewGroup) balloon.getParent()).removeView(balloon);
                }
                balloon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (poiItemEventListener != null) {
                            poiItemEventListener.onCalloutBalloonOfPOIItemTouched(MapView.this, poiItem,
                                    MapPOIItem.CalloutBalloonButtonType.MainButton);
                        }
                    }
                });
                addView(balloon);
            }
        }
        if (poiItemEventListener != null) {
            poiItemEventListener.onPOIItemSelected(this, poiItem);
        }
    }
}
