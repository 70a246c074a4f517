package com.priralio.usimsvcm.ui.nmap;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.priralio.usimsvcm.R;

/**
 * The balloon over a focused store marker: the store's name with an arrow to its details.
 */
public class NMapCalloutCustomOverlayView extends FrameLayout {

    public NMapCalloutCustomOverlayView(Activity activity, NMapOverlay itemOverlay, NMapOverlayItem item, Rect itemBounds) {
        super(activity);
        activity.getLayoutInflater().inflate(R.layout.callout_overlay_view, this, true);
        ((TextView) findViewById(R.id.callout_text)).setText(item.getTitle());
    }
}
