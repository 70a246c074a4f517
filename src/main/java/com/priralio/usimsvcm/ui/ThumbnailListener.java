package com.priralio.usimsvcm.ui;

import android.widget.ImageView;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

/**
 * A downloaded notice image is no longer pending and is drawn into the view it was requested
 * for.
 */
class ThumbnailListener implements IThumbnailListener {

    final MainActivity activity;

    ThumbnailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
        String url = request.url.toString();

        synchronized (activity.loadingThumbnailUrls) {
            activity.loadingThumbnailUrls.remove(url);
        }

        String path = request.getPath();
        if (path != null && request.view instanceof ImageView) {
            activity.setThumbnailBitmap((ImageView) request.view, path);
        }
    }

    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
        synchronized (activity.loadingThumbnailUrls) {
            activity.loadingThumbnailUrls.remove(request.url.toString());
        }
    }
}
