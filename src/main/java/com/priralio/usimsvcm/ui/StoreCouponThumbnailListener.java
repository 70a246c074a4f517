package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

class StoreCouponThumbnailListener implements IThumbnailListener {
	/* (non-Javadoc)
	 * @see com.priralio.usimsvcm.ui.listener.IThumbnailListener#onThumbnailDownloaded(com.priralio.usimsvcm.model.downloader.ThumbnailRequest)
	 */
	@Override
	public void onThumbnailDownloaded(ThumbnailRequest request) {

		// 다운로드가 끝난 URL 을 요청 목록에서 제거
		String url = request.url.toString();
		
		synchronized (activity.thumbnailRequestUrls)
		{
		    activity.thumbnailRequestUrls.remove(url);
		}
		String path = request.getPath();
		if (path != null) {

			activity.setThumbnailImage(request.view, path);
		}
	}

	@Override
	public void onThumbnailDownloadFail(ThumbnailRequest request) {
		
	}

	StoreCouponThumbnailListener(StoreCouponDetailActivity activity) {
        this.activity = activity;
    }

    final StoreCouponDetailActivity activity;
}
