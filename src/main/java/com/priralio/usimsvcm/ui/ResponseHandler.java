package com.priralio.usimsvcm.ui;

import android.os.Handler;

/**
 * The handler on which the map screen's server replies are delivered (posted runnables only).
 */
class ResponseHandler extends Handler {
    final MapDetailActivity activity;

    ResponseHandler(MapDetailActivity activity) {
        this.activity = activity;
    }
}
