/*
 * Handles thumbnail download results for the service. Each finished download removes its URL from
 * the service's pending set. A rich notification with the saved file path is shown only when that
 * URL equals the "pushImgUrl" entry of pushData. Failures do nothing.
 */
package com.priralio.usimsvcm;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

class GcmThumbnailListener
    implements IThumbnailListener {

        final GCMIntentService service;

        GcmThumbnailListener(GCMIntentService service)
        {
            this.service = service;
        }

        @Override
        public void onThumbnailDownloaded(ThumbnailRequest thumbnailrequest)
        {
            String pushImageUrl = (String)service.pushData.get("pushImgUrl");
            String downloadedUrl = thumbnailrequest.url.toString();
            // Locks on the set itself; removal runs for every finished URL, whether or not it
            // matches.
            synchronized(service.pendingThumbnailUrls)
            {
                service.pendingThumbnailUrls.remove(downloadedUrl);
            }
            // 푸시 이미지로 요청한 썸네일일 때만 알림을 표시
            if(downloadedUrl.equals(pushImageUrl))
            {
                // A missing "pushImgUrl" gives null, equals(null) is false, so execution never
                // gets here in that case.
                String path = thumbnailrequest.getPath();
                service.showRichNotification(path);
            }
        }

        @Override
        public void onThumbnailDownloadFail(ThumbnailRequest thumbnailrequest)
        {
        }
    }
