/*
 * Stand-in for the Naver NMap SDK's NMapOverlayItem (com.nhn.android.maps): a titled point of an
 * overlay.
 */
package com.nhn.android.maps;

import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapOverlayItem {

    private final NGeoPoint point;
    private String title;

    public NMapOverlayItem(NGeoPoint point, String title) {
        this.point = point;
        this.title = title;
    }

    public NGeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
