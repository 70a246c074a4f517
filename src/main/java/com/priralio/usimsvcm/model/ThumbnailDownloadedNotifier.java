/*
 * Runnable that reports a downloaded thumbnail to the request's listener, then calls the
 * downloader's removeDuplicatedRequest with the request URL. It makes no check on whether any
 * Activity is finishing.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;

class ThumbnailDownloadedNotifier implements Runnable {
	final ThumbnailDownloadWorker worker;
    private final ThumbnailRequest request;

	ThumbnailDownloadedNotifier(final ThumbnailDownloadWorker worker, final ThumbnailRequest request) {
        this.worker = worker;
        this.request = request;
    }

	@Override
	public void run() {
        if (request != null && request.thumbnailListener != null) {
            request.thumbnailListener.onThumbnailDownloaded(request);
        }
        // This runs even when there is no listener, and the list the call returns is ignored here.
        if (worker.downloader != null && request != null) {
        	worker.downloader.removeDuplicatedRequest(request.url);
        }
	}
}
