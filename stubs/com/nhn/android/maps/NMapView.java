/*
 * Stand-in for the Naver NMap SDK's NMapView (com.nhn.android.maps). No tiles are drawn: it is a
 * plain view group that holds the controller and the listeners the app sets, reports the map as
 * initialised once a state listener is set, and shows the callout views of its overlays.
 */
package com.nhn.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;

public class NMapView extends FrameLayout {

    public interface OnMapStateChangeListener {
        void onMapInitHandler(NMapView mapView, NMapError errorInfo);

        void onMapCenterChange(NMapView mapView, NGeoPoint center);

        void onMapCenterChangeFine(NMapView mapView);

        void onZoomLevelChange(NMapView mapView, int level);

        void onAnimationStateChange(NMapView mapView, int animType, int animState);
    }

    public interface OnMapViewTouchEventListener {
        void onLongPress(NMapView mapView, MotionEvent ev);

        void onLongPressCanceled(NMapView mapView);

        void onTouchDown(NMapView mapView, MotionEvent ev);

        void onTouchUp(NMapView mapView, MotionEvent ev);

        void onScroll(NMapView mapView, MotionEvent e1, MotionEvent e2);

        void onSingleTapUp(NMapView mapView, MotionEvent ev);
    }

    public interface OnMapViewDelegate {
        boolean isLocationTracking();
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height, int alignment) {
            super(width, height, alignment);
        }
    }

    private final NMapController mapController = new NMapController(this);
    private String appName;
    private OnMapStateChangeListener stateListener;
    private OnMapViewTouchEventListener touchListener;
    private OnMapViewDelegate delegate;
    private boolean autoRotateEnabled;

    public NMapView(Context context) {
        super(context);
    }

    public NMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public NMapController getMapController() {
        return mapController;
    }

    public void setOnMapStateChangeListener(OnMapStateChangeListener listener) {
        stateListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onMapInitHandler(NMapView.this, null);
                }
            }
        });
    }

    public void setOnMapViewTouchEventListener(OnMapViewTouchEventListener listener) {
        touchListener = listener;
    }

    public void setOnMapViewDelegate(OnMapViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setBuiltInZoomControls(boolean enabled, LayoutParams params) {
    }

    public boolean isAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public void setAutoRotateEnabled(boolean enabled, boolean animated) {
        autoRotateEnabled = enabled;
    }

    void centerChanged(NGeoPoint center) {
        if (stateListener != null) {
            stateListener.onMapCenterChange(this, center);
        }
    }

    void zoomLevelChanged(int level) {
        if (stateListener != null) {
            stateListener.onZoomLevelChange(this, level);
        }
    }
}
