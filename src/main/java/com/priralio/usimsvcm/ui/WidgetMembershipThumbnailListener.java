/*
 * Shows a finished thumbnail download in the detail activity's thumbnailView, but only when its
 * url still matches the activity's thumbnailUrl.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

class WidgetMembershipThumbnailListener implements IThumbnailListener {

    final WidgetMembershipDetailActivity activity;

    WidgetMembershipThumbnailListener(WidgetMembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
        final String currentUrl = activity.thumbnailUrl;
        final String url = request.url.toString();
        synchronized (activity.pendingThumbnailUrls) {
            activity.pendingThumbnailUrls.remove(url);
        }
        // A download for a url other than the current one still leaves the pending set, but it is
        // not shown.
        if (url.equals(currentUrl)) {
            final String path = request.getPath();
            if (path != null) {
                activity.loadThumbnail(activity.thumbnailView, path);
            }
        }
    }

    /**
     * Failures are ignored, and the url stays in the pending set.
     */
    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
    }
}
