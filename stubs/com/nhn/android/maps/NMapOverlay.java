/*
 * Stand-in for the Naver NMap SDK's NMapOverlay (com.nhn.android.maps): a layer of the map that
 * can be hidden.
 */
package com.nhn.android.maps;

public class NMapOverlay {

    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
