/*
 * Handles thumbnail download results for the 3x2 use-place widget provider. Each callback removes
 * the finished URL from the provider's shared pendingThumbnailUrls set. On a successful decode, it
 * draws a rounded, stroked bitmap into the request's RemoteViews and pushes those views to the
 * AppWidgetManager. When the set reads empty after a result, it broadcasts the 3x2 use-place UI
 * refresh action so the provider can redraw after the whole batch. Both callbacks remove their
 * URL; a URL left in the set keeps isEmpty false, so no refresh broadcast is sent from here.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

/**
 * Keeps only the provider. All per-request data comes from the ThumbnailRequest argument, so the
 * listener holds no per-request state.
 */
class UsePlace3By2ThumbnailListener implements IThumbnailListener {
    final SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider;

    UsePlace3By2ThumbnailListener(SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb provider) {
        this.provider = provider;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
        // The URL's string form is the value removed from pendingThumbnailUrls, so it must match
        // the form of the entries in that set.
        String url = request.url.toString();
        synchronized (this.provider.pendingThumbnailUrls) {
            this.provider.pendingThumbnailUrls.remove(url);
        }
        DebugMsg.d(this.provider.tag, "onThumbnailDownloaded(" + url + ")");
        LayoutInflater inflater = LayoutInflater.from(this.provider.mContext);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.widget_useplace_layout_3by2_nothoneycomb, null).findViewById(R.id.ginger_useplace_first_imageview);
        // ImageUtil.decode reads the downloaded file at request.getPath(). A null result sends
        // control into the retry loop below.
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
                // i is incremented before each retry, so this check first passes at i = 20001,
                // after 20001 retries plus the first decode. If nothing else is pending, the
                // refresh is broadcast here even though this image got no bitmap.
                if (i > 20000) {
                    if (this.provider.pendingThumbnailUrls.isEmpty()) {
                        this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_3BY2_UI_REFRESH"));
                    }
                    retrying = false;
                }
            }
        }
        if (originalBitmap != null) {
            // Replaces the bitmap with a rounded, stroked copy. The two dimension resources supply
            // the pixel sizes, and "#33000000" is ARGB black with alpha 0x33 (51 of 255).
            originalBitmap = Utility.getRoundedCornerStrokeBitmap(originalBitmap, UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.x1927), UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.x1922), "#33000000");
            // The bitmap goes into the RemoteViews carried by the request. updateAppWidget then
            // sends those views to request.widgetId; without that call the widget on screen does
            // not change.
            request.views.setImageViewBitmap(request.viewsId, originalBitmap);
            request.widgetManager.updateAppWidget(request.widgetId, request.views);
            // Once the set reads empty, the refresh action is broadcast so the provider can redraw
            // the widget as a whole.
            if (this.provider.pendingThumbnailUrls.isEmpty()) {
                this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_3BY2_UI_REFRESH"));
            }
        }
    }

    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
        String url = request.url.toString();
        synchronized (this.provider.pendingThumbnailUrls) {
            this.provider.pendingThumbnailUrls.remove(url);
        }
        // A failed download still removes its URL so the batch can finish. The refresh then
        // follows the same empty-set rule as the success path.
        if (this.provider.pendingThumbnailUrls.isEmpty()) {
            this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_3BY2_UI_REFRESH"));
        }
    }
}
