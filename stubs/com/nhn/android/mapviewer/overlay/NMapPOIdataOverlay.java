/*
 * Stand-in for the Naver NMap viewer's NMapPOIdataOverlay (com.nhn.android.mapviewer.overlay): the
 * layer of one NMapPOIdata. Selecting a marker focuses it, reports onFocusChanged and shows its
 * callout through the overlay manager; a click on the callout reports onCalloutClick.
 */
package com.nhn.android.mapviewer.overlay;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;

public class NMapPOIdataOverlay extends NMapOverlay {

    public interface OnStateChangeListener {
        void onFocusChanged(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem item);

        void onCalloutClick(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem item);
    }

    private final NMapOverlayManager manager;
    private final NMapPOIdata poiData;
    private OnStateChangeListener listener;
    private NMapPOIitem focusedItem;

    NMapPOIdataOverlay(NMapOverlayManager manager, NMapPOIdata poiData) {
        this.manager = manager;
        this.poiData = poiData;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public NMapPOIdata getPOIdata() {
        return poiData;
    }

    public NMapPOIitem getFocusedItem() {
        return focusedItem;
    }

    public void selectPOIitem(int index, boolean moveToCenter) {
        focus(poiData.getPOIitem(index));
    }

    public void selectPOIitemBy(int id, boolean moveToCenter) {
        for (int i = 0; i < poiData.count(); i++) {
            if (poiData.getPOIitem(i).getId() == id) {
                focus(poiData.getPOIitem(i));
                return;
            }
        }
    }

    public void deselectFocusedPOIitem() {
        if (focusedItem != null) {
            focusedItem = null;
            manager.clearCalloutOverlay();
            if (listener != null) {
                listener.onFocusChanged(this, null);
            }
        }
    }

    private void focus(NMapPOIitem item) {
        focusedItem = item;
        if (listener != null) {
            listener.onFocusChanged(this, item);
        }
        manager.showCallout(this, item);
    }

    void calloutClicked(NMapPOIitem item) {
        if (listener != null) {
            listener.onCalloutClick(this, item);
        }
    }
}
