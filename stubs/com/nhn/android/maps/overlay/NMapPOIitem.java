/*
 * Stand-in for the Naver NMap SDK's NMapPOIitem (com.nhn.android.maps.overlay): a marker with its
 * id, marker image id, tag, order id and right-hand accessory.
 */
package com.nhn.android.maps.overlay;

import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.maplib.NGeoPoint;

public class NMapPOIitem extends NMapOverlayItem {

    private final int id;
    private final int markerId;
    private final Object tag;
    private int orderId;
    private boolean rightAccessory;
    private int rightAccessoryId;

    NMapPOIitem(int id, NGeoPoint point, String title, int markerId, Object tag) {
        super(point, title);
        this.id = id;
        this.markerId = markerId;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRightAccessory(boolean show, int accessoryId) {
        this.rightAccessory = show;
        this.rightAccessoryId = accessoryId;
    }

    @Override
    public String toString() {
        return "NMapPOIitem[id=" + id + ", title=" + getTitle() + ", order=" + orderId + "]";
    }
}
