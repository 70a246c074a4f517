/*
 * Requests thumbnails for an inclusive range of drag list positions, after cancelling every
 * download still pending from an earlier run. It shares pendingThumbnailUrls with
 * WidgetEditThumbnailListener, and both lock the set itself. Nothing happens until the activity's
 * listView is set.
 */
package com.priralio.usimsvcm.ui;

import android.text.TextUtils;

import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.controller.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

class WidgetEditThumbnailLoader implements Runnable {

    final WidgetMembershipEditActivity activity;
    private final int startIndex, endIndex;

    WidgetEditThumbnailLoader(WidgetMembershipEditActivity activity, int startIndex, int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    // cancels pending downloads, then requests the missing thumbnails in range
    @Override
    public void run() {
        // Without a list view, neither the cancelling nor the requesting happens.
        if (activity.listView != null) {

            final ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
            // The lock is held while cancelling and clearing, so the listener cannot remove an
            // entry in the middle of the loop.
            synchronized (activity.pendingThumbnailUrls) {
                if (!activity.pendingThumbnailUrls.isEmpty()) {
                    for (String item : (ArrayList<String>) activity.pendingThumbnailUrls) {
                        if (TextUtils.isEmpty(item) == false) {
                            // Empty entries are skipped rather than passed to cancel.
                            worker.cancel(item);
                        }
                    }
                    activity.pendingThumbnailUrls.clear();
                }
            }

            for (int i = startIndex; i <= endIndex; i++) {
                // Positions at or past the adapter count stop the loop. For example, endIndex 9
                // with 5 items checks positions up to 4 only.
                if (i >= activity.adapter.getCount()) {
                    break;
                }
                final String url = activity.adapter.getUrl(i);
                String thumbnailName = activity.adapter.getMyThumbnailPath(url);
                // A url that is empty, or that already has a stored thumbnail path, makes no
                // request.
                if (TextUtils.isEmpty(url) || thumbnailName != null && thumbnailName.isEmpty() == false) {
                    continue;
                }
                HashMap<String, String> parameter = new HashMap<String, String>();
                parameter.put("CardId", activity.adapter.getMembershipID(i));
                // A url becomes pending only when requestThumbnail returns true. The trailing 0 is
                // passed as given, next to the list view.
                if (RequestHelper.requestThumbnail(url, i, true, false, 0,
                        0, activity.thumbnailListener, parameter, activity, activity.listView, 0)) {
                    synchronized (activity.pendingThumbnailUrls) {
                        activity.pendingThumbnailUrls.add(url);
                    }
                }
            }
        }
    }
}
