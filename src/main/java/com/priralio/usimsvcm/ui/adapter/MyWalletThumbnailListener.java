/*
 * Thumbnail download callback tied to a MyWalletAdapter; both callbacks are empty, so neither a
 * finished nor a failed download changes the adapter.
 */
package com.priralio.usimsvcm.ui.adapter;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

/* package */class MyWalletThumbnailListener implements IThumbnailListener {
    final MyWalletAdapter adapter;

    MyWalletThumbnailListener(MyWalletAdapter adapter) {
        this.adapter = adapter;
    }

    public void onThumbnailDownloaded(ThumbnailRequest request) {

    }

    public void onThumbnailDownloadFail(ThumbnailRequest request) {

    }
}
