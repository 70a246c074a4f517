/*
 * Stand-in for the Daum Map SDK's CalloutBalloonAdapter (net.daum.mf.map.api): the app's views
 * for a marker's balloon, plain and pressed.
 */
package net.daum.mf.map.api;

import android.view.View;

public interface CalloutBalloonAdapter {

    View getCalloutBalloon(MapPOIItem poiItem);

    View getPressedCalloutBalloon(MapPOIItem poiItem);
}
