/*
 * Handles a finished thumbnail download for NotificationUtility. The URL is taken off the pending
 * list, and the saved file is decoded, scaled to the notification image size and given rounded
 * corners. The bitmap is stored in mainBitmaps at the request's position and the notification is
 * refreshed. The failure callback does nothing.
 */
package com.priralio.usimsvcm.util;

import android.graphics.Bitmap;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

class ThumbnailDownloadListener implements IThumbnailListener {

	/*****************************************************************
	 * 성공 처리
	 *****************************************************************/

	@Override
	public void onThumbnailDownloaded(ThumbnailRequest request) {

		// 다운로드 대기 중인 썸네일 목록에서 제거
		String url = request.url.toString();
		// The removal holds the collection's own monitor, so it does not interleave with other
		// code synchronizing on the same object.
		synchronized (NotificationUtility.pendingThumbnailUrls) {
			NotificationUtility.pendingThumbnailUrls.remove(url);
		}

		// 저장된 파일로
		String filePath = request.getPath();
		if(filePath != null)
		{
			// The slot is written only when mainBitmaps exists and covers request.position; the
			// refresh below runs either way.
			if (NotificationUtility.mainBitmaps != null
					&& NotificationUtility.mainBitmaps.length > request.position)
			{
				NotificationUtility.mainBitmaps[request.position] = ImageUtil.decode(filePath);
				// 비트 맵이 얻어졌는지 확인한다
				if (NotificationUtility.mainBitmaps[request.position] != null)
				{
					// Scaling and rounding are skipped when decoding gives null, which leaves that
					// slot null.
					NotificationUtility.mainBitmaps[request.position] = Bitmap.createScaledBitmap(
							NotificationUtility.mainBitmaps[request.position],
							UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.notification_image_width),
							UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.notification_image_height), true);
					NotificationUtility.mainBitmaps[request.position] = Utility.getRoundedCornerBitmap(NotificationUtility.mainBitmaps[request.position], UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.notification_image_oval));
				}
	
			}

			// 정보 업데이트
			NotificationUtility.updateNotification();
		}
		return;
	}

	@Override
	public void onThumbnailDownloadFail(ThumbnailRequest request) {
	} // onThumbnailDownloadFail()

}
