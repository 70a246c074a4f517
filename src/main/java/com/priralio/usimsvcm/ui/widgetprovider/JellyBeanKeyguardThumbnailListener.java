/*
 * Applies downloaded thumbnails to the keyguard grid widget's RemoteViews, following the same
 * pending-set bookkeeping as the other widget listeners. The URL is removed from the factory's
 * pendingUrls under its lock before anything else is done. A decoded image is scaled to the card
 * size and passed through ImageUtil.getCardBitmap. The smart-wallet refresh broadcast goes out
 * once the set is empty.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.graphics.Bitmap;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;

class JellyBeanKeyguardThumbnailListener implements IThumbnailListener {
    final WidgetJellyBeanKeyguardGridViewFactory factory;

    JellyBeanKeyguardThumbnailListener(WidgetJellyBeanKeyguardGridViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest result) {
        String url = result.url.toString();
        synchronized (this.factory.pendingUrls) {
            this.factory.pendingUrls.remove(url);
        }
        if (result.getPath() != null && result.views != null) {
            String path = ThumbnailPathCache.ineffaceableImageGetPath(url, this.factory.context);
            if (path != null) {
                Bitmap bmp = ImageUtil.decode(path);
                if (bmp != null) {
                    // The card width and height are parsed three times here, once for the scale
                    // and twice for getCardBitmap. A non-numeric string in either throws
                    // NumberFormatException before the view is updated.
                    result.views.setImageViewBitmap(result.viewsId, ImageUtil.getCardBitmap(Bitmap.createScaledBitmap(bmp, Integer.parseInt(this.factory.cardWidth), Integer.parseInt(this.factory.cardHeight), true), Integer.parseInt(this.factory.cardWidth), Integer.parseInt(this.factory.cardHeight)));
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
        // Failures are removed from the set as well, so a batch whose last download fails still
        // triggers one refresh.
        if (this.factory.pendingUrls.isEmpty()) {
            this.factory.context.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH"));
        }
    }
}
