/*
 * Stand-in for the Naver NMap viewer's NMapOverlayManager (com.nhn.android.mapviewer.overlay):
 * keeps the overlays of an NMapView and shows the callout view the app makes for a focused
 * marker inside the map view.
 */
package com.nhn.android.mapviewer.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nhn.android.maps.NMapLocationManager;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;

import java.util.ArrayList;
import java.util.List;

public class NMapOverlayManager {

    public interface OnCalloutOverlayViewListener {
        View onCreateCalloutOverlayView(NMapOverlay itemOverlay, NMapOverlayItem overlayItem, Rect itemBounds);
    }

    private final NMapView mapView;
    private final List<NMapOverlay> overlays = new ArrayList<NMapOverlay>();
    private OnCalloutOverlayViewListener calloutListener;
    private View calloutView;

    public NMapOverlayManager(Context context, NMapView mapView, NMapResourceProvider provider) {
        this.mapView = mapView;
    }

    public void setOnCalloutOverlayViewListener(OnCalloutOverlayViewListener listener) {
        calloutListener = listener;
    }

    public void addOverlay(NMapOverlay overlay) {
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
    }

    public boolean hasOverlay(NMapOverlay overlay) {
        return overlays.contains(overlay);
    }

    public List<NMapOverlay> getOverlays() {
        return overlays;
    }

    public void clearOverlays() {
        clearCalloutOverlay();
        overlays.clear();
    }

    /** The null overlays the app passes before it made them are ignored. */
    public void setOverlayHidden(NMapOverlay overlay, boolean hidden) {
        if (overlay != null) {
            overlay.setHidden(hidden);
        }
    }

    public NMapMyLocationOverlay createMyLocationOverlay(NMapLocationManager locationManager, Object compassManager) {
        NMapMyLocationOverlay overlay = new NMapMyLocationOverlay(locationManager);
        addOverlay(overlay);
        return overlay;
    }

    public NMapPOIdataOverlay createPOIdataOverlay(NMapPOIdata poiData, Drawable marker) {
        NMapPOIdataOverlay overlay = new NMapPOIdataOverlay(this, poiData);
        addOverlay(overlay);
        return overlay;
    }

    public void clearCalloutOverlay() {
        if (calloutView != null) {
            mapView.removeView(calloutView);
            calloutView = null;
        }
    }

    void showCallout(final NMapPOIdataOverlay overlay, final NMapPOIitem item) {
        clearCalloutOverlay();
        if (calloutListener == null) {
            return;
        }
        View view = calloutListener.onCreateCalloutOverlayView(overlay, item, new Rect());
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overlay.calloutClicked(item);
                }
            });
            mapView.addView(view);
            calloutView = view;
        }
    }
}
