/*
 * Puts a finished thumbnail download into the drag list row it was requested for, but only if that
 * row still shows the same url and the file was saved.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.ImageView;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.widgetprovider.WidgetEditHolder;
import com.priralio.usimsvcm.util.ListViewHelper;

class WidgetEditThumbnailListener implements IThumbnailListener {

    final WidgetMembershipEditActivity activity;

    WidgetEditThumbnailListener(WidgetMembershipEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
        final String url = request.url.toString();
        synchronized (activity.pendingThumbnailUrls) {
            // Removing the url under the set's own lock keeps WidgetEditThumbnailLoader from
            // cancelling a download that has already finished.
            activity.pendingThumbnailUrls.remove(url);
        }
        final String currentUrl = activity.adapter.getUrl(request.position);
        // If the row at this position now shows a different url, the result is stale and is
        // dropped.
        if (url.equals(currentUrl) == false) {
            return;
        }
        final String path = request.getPath();
        // A download with no saved path has nothing to show.
        if (path == null) {
            return;
        }
        // If the drag list has no view for the position, there is no row to update.
        View view = ListViewHelper.getDragListViewAtPosition(activity.listView, request.position);
        if (view == null) {
            return;
        }
        final ImageView cardImage = ((WidgetEditHolder) view.getTag()).cardImage;
        activity.adapter.setThumbnailChche(cardImage, currentUrl);
    }

    /**
     * Failures are ignored, and the url stays pending until the loader next clears the set.
     */
    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
    }
}
