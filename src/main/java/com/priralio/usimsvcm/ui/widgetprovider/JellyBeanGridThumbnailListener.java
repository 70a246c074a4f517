/*
 * Draws downloaded thumbnails into the smart-wallet grid widget cells that the factory built. Each
 * callback first removes the request's URL from the factory's shared pendingUrls set while holding
 * that set's lock, so the set only holds downloads still outstanding. On success the image is
 * reloaded from its cached path, scaled to the card size and given rounded corners. When nothing
 * is left pending, a refresh broadcast is sent so the widget redraws with the new bitmaps.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.graphics.Bitmap;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

class JellyBeanGridThumbnailListener implements IThumbnailListener {
    final WidgetJellyBeanGridViewsFactory factory;

    JellyBeanGridThumbnailListener(WidgetJellyBeanGridViewsFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest result) {
        DebugMsg.d(this.factory.tag, "onThumbnailDownloaded(" + result + ")");
        String url = result.url.toString();
        synchronized (this.factory.pendingUrls) {
            this.factory.pendingUrls.remove(url);
        }
        // Nothing is drawn without both a downloaded path and target views, but the URL has
        // already left the pending set, so the count stays correct.
        if (result.getPath() != null && result.views != null) {
            String path = ThumbnailPathCache.ineffaceableImageGetPath(url, this.factory.context);
            if (path != null) {
                Bitmap bmp = ImageUtil.decode(path);
                if (bmp != null) {
                    // cardWidth and cardHeight are strings, so a non-numeric value throws
                    // NumberFormatException here; the corner radius is a dimension resource
                    // converted to pixels.
                    bmp = Utility.getRoundedCornerBitmap(Bitmap.createScaledBitmap(bmp, Integer.parseInt(this.factory.cardWidth), Integer.parseInt(this.factory.cardHeight), true), UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.smartwallet_radius));
                    result.views.setImageViewBitmap(result.viewsId, bmp);
                    if (this.factory.pendingUrls.isEmpty()) {
                        this.factory.context.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH"));
                    }
                }
            }
        }
    }

    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest result) {
        String url = result.url.toString();
        synchronized (this.factory.pendingUrls) {
            this.factory.pendingUrls.remove(url);
        }
        // A failed download counts as finished too, so the last outstanding request sends the
        // refresh even when it failed.
        if (this.factory.pendingUrls.isEmpty()) {
            this.factory.context.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH"));
        }
    }
}
