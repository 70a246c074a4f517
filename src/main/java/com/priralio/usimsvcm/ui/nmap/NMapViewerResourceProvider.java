package com.priralio.usimsvcm.ui.nmap;

import android.app.Activity;

import com.nhn.android.mapviewer.overlay.NMapResourceProvider;

/**
 * Marker resources for the Naver map screen.
 */
public class NMapViewerResourceProvider extends NMapResourceProvider {

    public NMapViewerResourceProvider(Activity activity) {
        super(activity);
    }
}
