/*
 * Takes thumbnail download results for the 2x2 provider and writes the decoded image, with rounded
 * corners and a stroke, into the widget's RemoteViews. Each result first removes its URL from
 * provider.pendingThumbnails while holding that list's lock, so success and failure both count
 * toward completion. If the first decode returns null, it is repeated in a loop until a bitmap
 * appears or the retry count passes 20000.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

/**
 * Handles thumbnail download results for the 2x2 provider. pendingThumbnails holds the outstanding URLs.
 * The UI refresh broadcast is sent once it is empty.
 */
class ThumbnailListener2By2 implements IThumbnailListener {
  final SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb provider;

  ThumbnailListener2By2(SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb provider) {
    this.provider = provider;
  }

  @Override
  public void onThumbnailDownloadFail(ThumbnailRequest request) {
    // The URL string is the key taken out of pendingThumbnails.
    String url = request.url.toString();
    synchronized (this.provider.pendingThumbnails) {
        this.provider.pendingThumbnails.remove(url);

      // A failure counts as finished too, so whichever request is last, failed or not, sends the
      // refresh.
      if (this.provider.pendingThumbnails.isEmpty() == true )
        this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_2BY2_UI_REFRESH"));

      return;
    }
  }

  @Override
  public void onThumbnailDownloaded(ThumbnailRequest request) {
    String url = request.url.toString();

    synchronized (this.provider.pendingThumbnails) {
      this.provider.pendingThumbnails.remove(url);
    }

    DebugMsg.d(this.provider.TAG, "onThumbnailDownloaded(" + url + ")");

    final LayoutInflater inflater = LayoutInflater.from(this.provider.mContext);
    final View v = inflater.inflate(R.layout.widget_useplace_layout_ginger_2by2_wrapper, null);
    final ImageView useplaceThumbnailImage = (ImageView) v.findViewById(R.id.iv_thumbnail);

    boolean isRetry = true;
    int retryCount = 0;
    Bitmap bitmap = null;
    // Decodes the file at request.getPath(); a null result starts the retry loop below.
    bitmap = ImageUtil.decode(request.getPath());

    if (bitmap == null ) {
        // Each pass decodes the same path again. The loop ends on the first non-null bitmap, or
        // when retryCount reaches 20001.
        while (isRetry) {
            DebugMsg.v( "", "WIDGET TEST 2x2 : " + retryCount );
            retryCount++;
            bitmap = ImageUtil.decode(request.getPath());

            if ( bitmap != null ) {
                isRetry = false;
            }

            if (retryCount > 20000) {
                // On giving up, the refresh still goes out if nothing else is pending, because
                // this URL was already removed above.
                if ( this.provider.pendingThumbnails.isEmpty() == true ) {
                    this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_2BY2_UI_REFRESH"));
                }

                isRetry = false;
            }
        }
    }

    if ( bitmap != null ) {
        // Corner radius and stroke width come from dimension resources, and the stroke colour is
        // translucent black in ARGB form.
        Bitmap roundBitmap = Utility.getRoundedCornerStrokeBitmap(bitmap,
                             UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_useplace_item_corner_radius),
                             UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_useplace_item_stroke_width),
                             "#33000000");
        request.views.setImageViewBitmap(request.viewsId, roundBitmap);
        // Pushing request.views to the widget manager for request.widgetId makes the new bitmap
        // visible on the home screen.
        request.widgetManager.updateAppWidget(request.widgetId, request.views);

        if (this.provider.pendingThumbnails.isEmpty() == true)
          this.provider.mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_2BY2_UI_REFRESH"));
      }
  }
}
