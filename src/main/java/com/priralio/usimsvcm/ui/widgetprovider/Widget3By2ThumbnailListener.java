/*
 * Handles thumbnail download results for the 3x2 widget provider. Each callback removes the
 * finished URL from the provider's pendingThumbnailUrls and notes, under the set's lock, whether
 * that removal emptied it. A decoded image is drawn with rounded corners into the request's
 * RemoteViews and pushed to the AppWidgetManager. The callback that emptied the set broadcasts the
 * change-membership action, whether its own download succeeded or failed.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

/**
 * Holds only the provider. Each call works on the views, view id and widget id carried by its
 * ThumbnailRequest.
 */
class Widget3By2ThumbnailListener implements IThumbnailListener {
    final SmartwalletWidgetProvider3By2NotHoneycomb provider;

    Widget3By2ThumbnailListener(SmartwalletWidgetProvider3By2NotHoneycomb provider) {
        this.provider = provider;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
        String url = request.url.toString();
        // Removal and the isEmpty check are synchronized on the set.
        boolean allDone;
        synchronized (this.provider.pendingThumbnailUrls) {
            this.provider.pendingThumbnailUrls.remove(url);
            // allDone is decided at removal, under the same lock as the remove, so at most the
            // callback that empties the set sees true.
            allDone = this.provider.pendingThumbnailUrls.isEmpty();
        }
        DebugMsg.v("", "WIDGET PROVIDER THUMBNAIL LISTENER");
        LayoutInflater inflater = LayoutInflater.from(this.provider.mContext);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.widget_layout_3by2_nothoneycomb, null).findViewById(R.id.ginger_membership_first_imageview);
        // A null decode sends control into the retry loop below.
        Bitmap originalBitmap = ImageUtil.decode(request.getPath());
        int i = 0;
        boolean retrying = true;
        if (originalBitmap == null) {
            // Keep retrying the decode until it succeeds or the attempt limit is reached
            while (retrying) {
                DebugMsg.v("", "WIDGET TEST 3x2 : " + i);
                i++;
                originalBitmap = ImageUtil.decode(request.getPath());
                if (originalBitmap == null) {
                    retrying = true;
                } else {
                    retrying = false;
                }
                // i is incremented before each retry, so the limit trips at i = 20001. If this
                // callback emptied the set, the membership broadcast is sent before giving up.
                if (i > 20000) {
                    if (allDone) {
                        this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
                    }
                    retrying = false;
                }
            }
        }
        // A successful decode updates the widget and broadcasts if no URL is pending.
        if (originalBitmap != null) {
            // Produces a rounded-corner copy using the x1927 dimension in pixels, read from the
            // provider's context.
            originalBitmap = Utility.getRoundedCornerBitmap(originalBitmap, this.provider.mContext.getResources().getDimensionPixelOffset(R.dimen.x1927));
            // The new bitmap goes into the request's RemoteViews. updateAppWidget then applies
            // those views to request.widgetId.
            request.views.setImageViewBitmap(request.viewsId, originalBitmap);
            request.widgetManager.updateAppWidget(request.widgetId, request.views);
            if (allDone) {
                this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
            }
        }
    }

    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
        String url = request.url.toString();
        boolean allDone;
        synchronized (this.provider.pendingThumbnailUrls) {
            this.provider.pendingThumbnailUrls.remove(url);
            allDone = this.provider.pendingThumbnailUrls.isEmpty();
        }
        // Failure removes the URL the same way as success, so a failed last download still
        // triggers the broadcast.
        if (allDone) {
            this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
        }
    }
}
