/*
 * Requests thumbnails for an inclusive range of grid positions, after cancelling every download
 * still pending from an earlier run. Pending urls are kept in the activity's pendingThumbnailUrls,
 * which is shared with WidgetAllThumbnailListener. The listener removes each url when its download
 * finishes, and both sides lock the set itself. Positions with no url, or with a thumbnail path
 * already stored, are skipped.
 */
package com.priralio.usimsvcm.ui;

import android.text.TextUtils;
import android.widget.GridView;

import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.controller.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

class WidgetAllThumbnailLoader implements Runnable {

    final WidgetAllMembershipActivity activity;
    /**
     * These are inclusive adapter positions, and the first position at or past the adapter count
     * ends the run.
     */
    private final int startIndex, endIndex;
    private final GridView gridView;

    WidgetAllThumbnailLoader(WidgetAllMembershipActivity activity, int startIndex, int endIndex, GridView gridView) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.gridView = gridView;
    }

    // cancels pending downloads, then requests the missing thumbnails in range
    @Override
    public void run() {
        final ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
        // The lock is held while cancelling and clearing, so the listener cannot remove an entry
        // in the middle of the loop.
        synchronized (activity.pendingThumbnailUrls) {
            // Pending urls are cancelled here and cleared from the set.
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

        // For example, with startIndex 4, endIndex 9 and 7 items, positions 4, 5 and 6 are
        // checked, and the run returns at 7.
        for (int i = startIndex; i <= endIndex; i++) {
            if (i >= activity.adapter.getCount()) {
                return;
            }

            final String url = activity.adapter.getUrl(i);
            String thumbnailName = activity.adapter.getMyThumbnailPath(url);

            // A non-empty path from getMyThumbnailPath means the thumbnail is already stored, so
            // no request is made.
            if (TextUtils.isEmpty(url) || (thumbnailName != null && thumbnailName.isEmpty() == false)) {
                continue;
            }

            HashMap<String, String> parameter = new HashMap<String, String>();
            parameter.put("CardId", activity.adapter.getMembershipID(i));
            // Each request carries the position's CardId. A url is recorded as pending only when
            // requestThumbnail returns true, and the set is locked for each add.
            if (RequestHelper.requestThumbnail(url, i, true, false, 0,
                    0, activity.thumbnailListener, parameter, activity, gridView)) {
                synchronized (activity.pendingThumbnailUrls) {
                    activity.pendingThumbnailUrls.add(url);
                }
            }
        }
    }
}
