/*
 * Handles the result of a thumbnail download for a place notification. On success it takes the URL
 * out of the service's pending set, holding that set's lock, then shows the notification with the
 * saved file path; a failure does nothing.
 */
package com.priralio.usimsvcm.service;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

import java.util.HashMap;

/** 이미지 다운로드 리스너 */
class CouponThumbnailListener implements IThumbnailListener {

    final CouponRecommendService service;
    CouponThumbnailListener(CouponRecommendService service) { this.service = service; }
    /** 내부 저장소 저장 성공*/
	@Override
	public void onThumbnailDownloaded(ThumbnailRequest request) {
		String url = request.url.toString();

        synchronized (service.pendingThumbnailIds) {
            service.pendingThumbnailIds.remove(url);
        }

		// 요청 시 함께 넘긴 정보를 가져온다.
		HashMap<String, String> info = request.getRequestProperty();
		// A request with no attached properties only clears its pending entry, and no notification
		// is shown.
		if (info != null) {
            service.showUsePlaceNotification(info, request.getPath());
		}
	}

	/** 내부 저장소 저장 실패*/
	@Override
	public void onThumbnailDownloadFail(ThumbnailRequest request) {
	}
}
