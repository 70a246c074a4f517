/*
 * Reports when a ThumbnailRequest finishes downloading. Implementers must handle success, while
 * the failure callback has an empty default.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;

public interface IThumbnailListener {
    public void onThumbnailDownloaded(ThumbnailRequest request);
    public default void onThumbnailDownloadFail(ThumbnailRequest request) {
    }
}
