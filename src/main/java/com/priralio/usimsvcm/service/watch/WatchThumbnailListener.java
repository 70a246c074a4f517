package com.priralio.usimsvcm.service.watch;

import android.text.TextUtils;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;

import java.util.ArrayList;

class WatchThumbnailListener implements IThumbnailListener {

    final WatchBundleJsonGenerator generator;

    WatchThumbnailListener(WatchBundleJsonGenerator generator) {
        this.generator = generator;
    }

    /** 내부 저장소 저장 성공*/
	@Override
	public void onThumbnailDownloaded(ThumbnailRequest request) {
		DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH thumbnailListener Called");

		String responseEntityURL = request.url.toString();
		String pendingURL = "";

		// A URL that is not in pendingUrls leaves pendingURL empty, so that response is ignored.
		for(String url: (ArrayList<String>) generator.pendingUrls) {
			if(url.equals(responseEntityURL))
				pendingURL = url;
		}

		if(responseEntityURL.equals(pendingURL)) {
			String filePath = request.getPath();
			if(!TextUtils.isEmpty(filePath)) {
				// Only a non-empty path is cached, keyed by the original URL.
				ThumbnailPathCache.putPath( pendingURL, filePath );
			}

			// ThumbnailRecall
			boolean allDone;
			synchronized(generator.pendingUrls) {
				// The URL is listed once by the deferred item and once more by its accepted
				// download, so every entry of it is removed.
				while(generator.pendingUrls.remove(responseEntityURL)) {
				}
				--generator.pendingCount;
				allDone = generator.pendingUrls.isEmpty();
			}
			if(allDone) {
				// ThumbnailAllRecall
				generator.responseListener.sendThumbnailMessageToWatch(generator.requestExtras);
			}
		}

	}

	/** 내부 저장소 저장 실패*/
	@Override
	public void onThumbnailDownloadFail(ThumbnailRequest request) {
	}
}
