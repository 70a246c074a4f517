/*
 * Fills the thumbnails of the use-place widget list from finished downloads. Both callbacks drop
 * the URL from the factory's pendingUrls under its lock, so that set tracks what is still loading.
 * On success the cached file is decoded and scaled to itemWidth by itemHeight. It then gets
 * rounded corners and a thin stroke before going into the requested view. Unlike the wallet
 * listeners, it broadcasts ACTION_USEPLACE_UI_REFRESH once the set empties.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.graphics.Bitmap;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

class JellyBeanUsePlaceThumbnailListener implements IThumbnailListener {
    final WidgetJellyBeanUsePlaceGridViewsFactory factory;

    JellyBeanUsePlaceThumbnailListener(WidgetJellyBeanUsePlaceGridViewsFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest result) {
        String url = result.url.toString();
        synchronized (this.factory.pendingUrls) {
            this.factory.pendingUrls.remove(url);
        }
        // A missing path or missing views skips drawing only; the URL is still gone from the
        // pending set.
        if (result.getPath() != null && result.views != null) {
            String path = ThumbnailPathCache.ineffaceableImageGetPath(url, this.factory.context);
            if (path != null) {
                Bitmap bmp = ImageUtil.decode(path);
                if (bmp != null) {
                    // The radius and stroke width come from dimension resources in pixels, and the
                    // stroke colour is a fixed colour string. itemWidth and itemHeight must parse
                    // as integers or NumberFormatException is thrown.
                    result.views.setImageViewBitmap(result.viewsId, Utility.getRoundedCornerStrokeBitmap(Bitmap.createScaledBitmap(bmp, Integer.parseInt(this.factory.itemWidth), Integer.parseInt(this.factory.itemHeight), true), UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.smartwallet_radius), UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_useplace_list_item_thumbnail_stroke_Width), "#33000000"));
                    if (this.factory.pendingUrls.isEmpty()) {
                        this.factory.context.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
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
        // Reaching empty after a failure still sends the use-place refresh, so the list redraws
        // even if the final download failed.
        if (this.factory.pendingUrls.isEmpty()) {
            this.factory.context.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
        }
    }
}
