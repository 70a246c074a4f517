package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

/**
 * Applies a downloaded thumbnail (the reward image) on the membership detail screen.
 */
class ThumbnailListener2 implements IThumbnailListener {
    final MembershipDetailActivity activity;

    ThumbnailListener2(MembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
        // The finished URL leaves the list of pending requests.
        String url = request.url.toString();
        synchronized (activity.thumbnailKeys) {
            activity.thumbnailKeys.remove(url);
        }
        String path = request.getPath();
        if (path != null) {
            activity.applyThumbnailBitmap(request.view, path);
        }
    }

    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
    }
}
