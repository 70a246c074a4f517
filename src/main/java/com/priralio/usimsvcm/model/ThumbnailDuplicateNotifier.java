package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;

import java.util.ArrayList;
import java.util.Iterator;

class ThumbnailDuplicateNotifier implements Runnable {
	final ThumbnailDownloadWorker worker;
	private final ThumbnailRequest request;

	/**
	 * 기존에 요청했었던 request url을 duplicated 체크에 걸렸을때가 있다.
	 * 이의 경우를 위해 이미 처리가 다 됬다 말해주고, 같이 모르는척 했던 녀석들도 다 같이 셋팅해주고 걷어내자!
	 * @param worker 이미 처리가 되었음을 말하는 녀석
	 * @param request 이미 들어가있던 request요청자의 item을 셋팅해주기 위해...
	 */
	ThumbnailDuplicateNotifier(final ThumbnailDownloadWorker worker, final ThumbnailRequest request) {
		this.worker = worker;
		this.request = request;
	}

	@Override
	public void run() {
		if (request != null && request.thumbnailListener != null) {
			// When the requesting activity is finishing, everything is skipped, including removal
			// and notification of the requests waiting on this url.
			if (request.activity == null || !request.activity.isFinishing()) {
				request.thumbnailListener.onThumbnailDownloaded(request);
				if (worker.downloader != null) {
					// Each request held back for the same url gets this request's path and bitmap
					// and its own callback, so one download serves them all. Null entries and
					// those without a listener are passed over.
					ArrayList list = worker.downloader.removeDuplicatedRequest(request.url);
					if (list != null) {
						Iterator i = list.iterator();
						while (i.hasNext()) {
							ThumbnailRequest duplicate = (ThumbnailRequest) i.next();
							if (duplicate != null && duplicate.thumbnailListener != null) {
								duplicate.setPath(request.getPath());
								duplicate.setBitmap(request.getBitmap());
								duplicate.thumbnailListener.onThumbnailDownloaded(duplicate);
							}
						}
					}
				}
			}
		}
	}
}
