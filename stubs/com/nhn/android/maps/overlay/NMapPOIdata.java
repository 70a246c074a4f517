/*
 * Stand-in for the Naver NMap SDK's NMapPOIdata (com.nhn.android.maps.overlay): the markers put
 * between beginPOIdata and endPOIdata, each with an id from 0 up.
 */
package com.nhn.android.maps.overlay;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.mapviewer.overlay.NMapResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class NMapPOIdata {

    private final List<NMapPOIitem> items = new ArrayList<NMapPOIitem>();

    public NMapPOIdata(int capacity, NMapResourceProvider provider) {
        this(capacity, provider, false);
    }

    public NMapPOIdata(int capacity, NMapResourceProvider provider, boolean hidePOIdata) {
    }

    public void beginPOIdata(int count) {
        items.clear();
    }

    public NMapPOIitem addPOIitem(double longitude, double latitude, String title, int markerId, Object tag) {
        NMapPOIitem item = new NMapPOIitem(items.size(), new NGeoPoint(longitude, latitude), title, markerId, tag);
        items.add(item);
        return item;
    }

    public void endPOIdata() {
    }

    public int count() {
        return items.size();
    }

    public NMapPOIitem getPOIitem(int index) {
        return items.get(index);
    }
}
